/*
 * Shows the recovery choices for an account whose identifier and access token come from navigation
 * arguments held in an activity-scoped RecoverViewModel. One path goes to mnemonic recovery. The
 * other asks for confirmation, then runs the recover-and-reset call off the UI via AsyncJobUtils
 * while a progress bar shows. On success it posts QuasazoIdRestoredEvent on the EventBus and
 * navigates on. A back-press handler asks for confirmation, clears the view model and navigates
 * back.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.core.events.QuasazoIdRestoredEvent
import io.quasazo.agrelloid.android.databinding.FragmentRecoverBinding
import io.quasazo.agrelloid.android.model.RecoverViewModel
import io.quasazo.agrelloid.android.service.BoardingService
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.ui.utils.ClickListenerUtils
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.LogUtils
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(BaseFragment::class)
class RecoverFragment : Hilt_RecoverFragment("recoverOptions") {
    private var _binder: FragmentRecoverBinding? = null
    /**
     * Non-null view of _binder; throws if read before onCreateView or after onDestroyView has
     * nulled it.
     */
    private val binder get() = _binder!!

    @Inject
    lateinit var boardingService: BoardingService

    @Inject
    lateinit var eventBus: EventBus

    /**
     * Scoped to the activity, so identifier and token outlive this view and stay shared with other
     * fragments of the same activity.
     */
    private val viewModel by activityViewModels<RecoverViewModel>()

    private val subscriptions = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binder = FragmentRecoverBinding.inflate(inflater, container, false)

        // Missing arguments leave args null; a bundle lacking either key makes fromBundle throw.
        val args = arguments?.let { RecoverFragmentArgs.fromBundle(it) }
        Log.d(LogUtils.getTAG(this), "args: $args")
        if (args != null) {
            viewModel.identifier = args.identifier
            viewModel.accessToken = args.accessToken
        }
        // Clears the arguments after copying them, so a later onCreateView on this instance leaves
        // the view model's values as they are.
        setArguments(null)

        binder.restoreWithMnemonicButton.setOnClickListener {
            onRestoreWithMnemonicClicked()
        }
        binder.restoreWithResetButton.setOnClickListener {
            onRestoreWithResetClicked()
        }

        // Starts with the reset button enabled and the progress bar hidden.
        setLoading(false)

        // Tied to viewLifecycleOwner, so the callback is removed with the view and is not
        // registered twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    AppHelper.createConfirmationDialog(
                        requireContext(),
                        "Exit recovery?",
                        "This will interrupt you recovery session.",
                        "Exit",
                        { _, _ ->
                            isEnabled = false

                            viewModel.clear()
                            navigateBack()
                        },
                        "Cancel",
                        ClickListenerUtils.noOpDialogClickListener,
                        true
                    )
                }
            })

        // Runs for the current value when first observed and again on each change, keeping the
        // identifier label current.
        viewModel.data.observe(viewLifecycleOwner) {
            Log.d(LogUtils.getTAG(this), "viewModel changed: $it")
            binder.identifierText.text = it.identifier
        }

        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions but leaves the container usable if the view
        // is created again.
        subscriptions.clear()
        _binder = null
    }

    private fun onRestoreWithMnemonicClicked() {
        reportButtonClickedEvent("recoverMnemonic")
        // If either value is null, the click is reported but nothing else happens.
        if (viewModel.accessToken != null && viewModel.identifier != null) {
            navigateTo(
                RecoverFragmentDirections.actionRecoverWithMnemonic(
                    viewModel.accessToken!!,
                    viewModel.identifier!!
                )
            )
        }
    }

    private fun onRestoreWithResetClicked() {
        reportButtonClickedEvent("recoverReset")
        AppHelper.createConfirmationDialog(
            requireContext(),
            getString(R.string.fragment_recover_reset_confirmation_title),
            getString(R.string.fragment_recover_reset_confirmation_description),
            getString(R.string.fragment_recover_reset_confirmation_positive_action),
            { _, _ -> restoreAndReset() },
            getString(R.string.fragment_recover_reset_confirmation_negative_action),
            { _, _ -> },
            true
        )
    }

    private fun restoreAndReset() {
        // setLoading gets the progress state and onRecoveryAttemptError gets any Throwable from
        // the job.
        AsyncJobUtils.runAsyncWithProgress(
            this,
            { setLoading(it) },
            { onRecoveryAttemptError(it) },
            {
                // With no access token the job does nothing and no success step follows.
                viewModel.accessToken?.let {
                    boardingService.recoverAndResetQuasazoId(it)
                    // Reached only if the recover call returns without throwing; an exception
                    // skips the event and navigation.
                    onRecoverAndResetSuccess()
                }
            }
        )
    }

    private fun onRecoveryAttemptError(it: Throwable) {
        AppHelper.showToast(requireContext(), "Failed to reset")
        Log.e(LogUtils.getTAG(this), "", it)
    }

    private fun onRecoverAndResetSuccess() {
        eventBus.post(QuasazoIdRestoredEvent())
        navigateTo(RecoverFragmentDirections.actionOnRecoverWithResetComplete())
    }

    private fun setLoading(loading: Boolean) {
        // Only the reset button is disabled while loading; the mnemonic button stays active.
        binder.restoreWithResetButton.isEnabled = !loading
        binder.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
