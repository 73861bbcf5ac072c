/*
 * Shows a screen with one button that opens this app's store listing and then closes the task.
 * onGoToMarket logs the click, then tries a market: link. If no app handles that link, it opens
 * the https store page instead. In either case it then finishes the activity.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.databinding.FragmentAppUpdateBinding

@AndroidEntryPoint(BaseFragment::class)
class UpdateFragment : Hilt_UpdateFragment("update") {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding stays local because only the button listener needs it.
        val binder = FragmentAppUpdateBinding.inflate(inflater, container, false)
        binder.goToMarketButton.setOnClickListener { onGoToMarket() }

        return binder.root
    }

    private fun onGoToMarket() {
        reportButtonClickedEvent("goToMarket")
        try {
            // The package name comes from the running context, so the link points at this
            // installed app.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${requireContext().packageName}"))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}"))
            startActivity(intent)
        }
        // Runs after either branch and also removes the task from the recent apps list.
        requireActivity().finishAndRemoveTask()
    }
}
