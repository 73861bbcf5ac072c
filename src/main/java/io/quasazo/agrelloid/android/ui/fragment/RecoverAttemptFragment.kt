/*
 * Shows the step where the user enters an email to start account recovery, then sends it with the
 * device UUID to the recovery service. The identifier arrives as a navigation argument and is
 * copied into the activity-scoped RecoverViewModel. An observer on the view model's data fills the
 * text field. Pressing continue or an IME action validates the email and runs the request with a
 * progress state. A token response navigates on, and HTTP 409 or 404 is shown on the field.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.v2.QuasazoIdService
import io.quasazo.agrelloid.android.api.v2.dto.RecoveryAttemptResponse
import io.quasazo.agrelloid.android.databinding.FragmentRecoverAttemptBinding
import io.quasazo.agrelloid.android.model.RecoverViewModel
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.AfterTextChangedListener
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils.runAsyncWithProgress
import io.quasazo.agrelloid.android.ui.utils.ClickListenerUtils
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.KeyBoardUtils
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import retrofit2.HttpException

@AndroidEntryPoint(BaseFragment::class)
class RecoverAttemptFragment : Hilt_RecoverAttemptFragment("recover") {
    private var _binding: FragmentRecoverAttemptBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView inflates the binding or after
     * onDestroyView clears it.
     */
    private val binder get() = _binding!!

    @Inject
    lateinit var quasazoIdService: QuasazoIdService

    @Inject
    lateinit var preferences: QuasazoPreferences

    private val viewModel: RecoverViewModel by activityViewModels()
    private val subscriptions = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentRecoverAttemptBinding.inflate(inflater, container, false)

        // Arguments may be absent, so args can be null and the view model's identifier is then
        // left as it was.
        val args = arguments?.let { RecoverAttemptFragmentArgs.fromBundle(it) }

        Log.d(TAG, "args: $args")
        if (args != null) {
            viewModel.identifier = args.identifier
        }
        // Clearing the arguments means a later view recreation finds none, so it does not
        // overwrite the identifier already kept in the view model.
        arguments = null

        binder.apply {
            identifierEditText.addTextChangedListener(object : AfterTextChangedListener() {
                override fun afterTextChanged(s: Editable) {
                    // Resets the field's error text on every edit, so a message from a failed
                    // attempt goes away once the user types.
                    identifierEditLayout.error = ""
                }
            })

            // Because && binds tighter than ||, NEXT or DONE submit on their own, while IME_NULL
            // submits only on a key-down event, which avoids submitting twice for one hardware
            // Enter press.
            identifierEditText.setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_NULL &&
                    event.action == KeyEvent.ACTION_DOWN
                ) {
                    onStartRecoverClicked()
                    true
                } else {
                    false
                }
            }

            continueButton.setOnClickListener { onStartRecoverClicked() }

            progressBar.visibility = View.GONE
        }

        viewModel.data.observe(viewLifecycleOwner) {
            Log.d(TAG, "viewModel changed: $it")
            binder.identifierEditText.setText(it.identifier)
        }

        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes any pending Rx subscriptions so that none outlive the view.
        subscriptions.clear()
        _binding = null
    }

    private fun onStartRecoverClicked() {
        reportButtonClickedEvent("continue")
        val identifier = binder.identifierEditText.text?.toString()

        withActivity { KeyBoardUtils.hideKeyboard(it, binder.identifierEditText) }

        // An invalid email stops here, before the view model is updated or any request is sent.
        if (!AppHelper.isValidEmail(identifier)) {
            binder.identifierEditLayout.error = getString(R.string.invalid_email)
            return
        }

        viewModel.identifier = identifier
        // Passes setLoading as the loading callback and onRecoveryAttemptError as the failure
        // handler; the block makes the service call and, on success, navigates.
        runAsyncWithProgress(
            { setLoading(it) },
            { onRecoveryAttemptError(it) }
        ) {
            val response = quasazoIdService.attemptRecovery(identifier!!, preferences.deviceUuid!!)
            onRecoveryAttemptSuccess(response)
        }
    }

    /**
     * 409 opens a dialog offering recovery, marks the field and returns without handleError; 404
     * marks the field and still reaches handleError; any other error goes straight to handleError.
     */
    private fun onRecoveryAttemptError(error: Throwable) {
        Log.w(TAG, "", error)
        if (error is HttpException) {
            if (error.code() == 409) {
                val ctx = this.requireContext()
                AppHelper.createConfirmationDialog(
                    ctx,
                    getString(R.string.fragment_create_account_recover_confirmation_title),
                    getString(R.string.fragment_create_account_recover_confirmation_description),
                    getString(R.string.fragment_create_account_recover_confirmation_positive_action),
                    ClickListenerUtils.dialogClickListener {
                        reportButtonClickedEvent("confirmRecover")
                        // Reads the field again when the dialog is confirmed, trimmed, so it uses
                        // whatever text is there at that moment.
                        val identifier = binder.identifierEditText.text?.toString()?.trim()
                        val action =
                            CreateAccountFragmentDirections.actionRecoverAccount(identifier)
                        navigateTo(action)
                    },
                    getString(R.string.fragment_create_account_recover_confirmation_negative_action),
                    ClickListenerUtils.noOpDialogClickListener,
                    true
                )
                // Set whether or not the user accepts the dialog, so the field shows the conflict
                // either way.
                binder.identifierEditLayout.error = "User already exists"
                return
            } else if (error.code() == 404) {
                binder.identifierEditLayout.error = "User not found"
            }
        }
        handleError("userRegistrationFailed", error)
    }

    private fun onRecoveryAttemptSuccess(response: RecoveryAttemptResponse) {
        val token = response.token
        // Unlike the confirm path, this text is passed on untrimmed.
        val identifier = binder.identifierEditText.text
        val action = RecoverAttemptFragmentDirections
            .actionRecoverFragmentOnAttemptSuccess(token = token, email = identifier?.toString())

        navigateTo(action)
    }

    private fun setLoading(value: Boolean) {
        // Disabling continue while a request runs stops a second tap from sending a duplicate
        // attempt.
        binder.continueButton.isEnabled = !value
        binder.progressBar.visibility = if (value) View.VISIBLE else View.GONE
    }
}
