/*
 * Shows a bottom sheet offering the signature providers in `providers` and reports the one the
 * user taps through `listener`. onCreateView hides the buttons for providers not in the list and
 * sends each tap to onProviderSelected. That method calls the listener and then dismisses the
 * sheet. Cancelling is not reported, so the listener fires only on a pick.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.quasazo.agrelloid.android.api.pub.dto.SignatureProvider
import io.quasazo.agrelloid.android.databinding.FragmentContainerSigningMethodBottomSheetBinding
import io.quasazo.agrelloid.android.utils.LogUtils

/**
 * The listener always receives a real provider, because a cancel never calls it.
 */
typealias SignatureProviderListSelectListener = (SignatureProvider) -> Unit

class SigningMethodBottomSheetFragment(
    private val providers: List<SignatureProvider> = SignatureProvider.values().toList(),
    private val listener: SignatureProviderListSelectListener? = null
    ): BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val fragmentBinding = FragmentContainerSigningMethodBottomSheetBinding.inflate(inflater, parent, false);

        with (fragmentBinding) {

            // Each provider has one fixed button. With the default list, all three buttons show.
            quasazoButton.visibility = if(providers.contains(SignatureProvider.QUASAZO_ID)) View.VISIBLE else View.GONE;
            quasazoButton.setOnClickListener {
                onProviderSelected(SignatureProvider.QUASAZO_ID)
            }

            smartIdButton.visibility = if(providers.contains(SignatureProvider.SMART_ID)) View.VISIBLE else View.GONE;
            smartIdButton.setOnClickListener {
                onProviderSelected(SignatureProvider.SMART_ID);
            }

            mobileIdButton.visibility = if(providers.contains(SignatureProvider.MOBILE_ID)) View.VISIBLE else View.GONE;
            mobileIdButton.setOnClickListener {
                onProviderSelected(SignatureProvider.MOBILE_ID)
            }
        }

        return fragmentBinding.root;
    }

    /**
     * The finally block closes the sheet even when the listener throws. The state-loss variant
     * allows closing after the host has saved its state.
     */
    private fun onProviderSelected(provider: SignatureProvider) {
        Log.v(LogUtils.getTAG(this), "onProviderSelected: $provider")
        try {
            listener?.invoke(provider);
        }
        finally {
            this.dismissAllowingStateLoss();
        }
    }
}
