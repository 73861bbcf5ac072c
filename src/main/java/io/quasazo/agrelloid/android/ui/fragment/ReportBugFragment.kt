/*
 * Shows a dialog that collects a bug description and a contact email, then hands an email draft to
 * SendEmailContract. The dialog navigates back once that launch returns a result. onCreateView
 * copies the navigation arguments into the four identifier fields and fills in and locks the email
 * field when an email was supplied. onSend checks both inputs and then builds the body through
 * createMailBody, which reads those identifier fields, so onCreateView must run before any send.
 * The view binding exists only between onCreateView and onDestroyView.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.databinding.DialogFragmentReportBugBinding
import io.quasazo.agrelloid.android.ui.utils.SendEmailContract
import io.quasazo.agrelloid.android.utils.AppHelper
import java.util.Date

@AndroidEntryPoint(BaseDialogFragment::class)
class ReportBugFragment : Hilt_ReportBugFragment("ReportBug") {
    /**
     * Parsed lazily from the fragment's arguments the first time it is read.
     */
    private val args by navArgs<ReportBugFragmentArgs>()

    /**
     * All four are set in onCreateView; as lateinit properties they throw if read before that.
     */
    private lateinit var deviceId: String
    private lateinit var deviceUuid: String
    private lateinit var userUuid: String
    private lateinit var quasazoUuid: String

    /**
     * Holds the binding while the view exists and is set back to null in onDestroyView, so the
     * fragment keeps no views after they are destroyed.
     */
    private var _binder: DialogFragmentReportBugBinding? = null
    /**
     * Throws if used when no view exists, for example before onCreateView or after onDestroyView.
     */
    private val binder get() = _binder!!

    /**
     * Registered while the fragment is being constructed, because result launchers must be
     * registered before the fragment starts. The callback ignores the result and leaves the dialog
     * in every case.
     */
    private val sendEmailLauncher =
        registerForActivityResult(SendEmailContract()) { navigateBack() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binder = DialogFragmentReportBugBinding.inflate(inflater, container, false)

        // A missing value becomes "-", so a null deviceId appears in the body as "deviceId: -".
        deviceId = args.deviceId ?: "-"
        deviceUuid = args.deviceUuid ?: "-"
        userUuid = args.userId ?: "-"
        quasazoUuid = args.quasazoIdUuid ?: "-"
        val email = args.email
        // A supplied email is shown but the field is disabled, so the user cannot change it;
        // onSend still validates it.
        if (email != null) {
            binder.editTextEmail.setText(email)
            binder.editTextEmail.isEnabled = false
        }
        binder.buttonSend.setOnClickListener { onSend() }
        binder.buttonCancel.setOnClickListener { onCancel() }

        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binder = null
    }

    private fun onSend() {
        // Trimming keeps stray spaces out of the validation and out of the draft.
        val username = binder.editTextEmail.text?.toString()?.trim()
        val description = binder.editDescription.text?.toString()?.trim()
        // The description is checked first, so when both fields are bad only the description toast
        // appears.
        if (description.isNullOrBlank()) {
            AppHelper.showToast(requireContext(), "Description cannot be empty", Toast.LENGTH_SHORT)
            return
        } else if (username == null || !AppHelper.isValidEmail(username)) {
            AppHelper.showToast(requireContext(), getString(R.string.invalid_email))
            return
        }
        // Sending happens only after both checks pass.
        val subject = getString(R.string.report_bug_email_subject)
        val body = createMailBody(username, description)
        sendEmailLauncher.launch(SendEmailContract.SendEmailInput(username, subject, body))
    }

    private fun createMailBody(username: String, description: String): String {
        // trimIndent removes the shared leading indentation and the blank first and last lines.
        // The date is taken when the body is built, and the version and build lines are fixed
        // text.
        val projectedBody = """
            Report description
            
            $description
            
            -------------------------------------
            
            username: $username
            deviceId: $deviceId
            deviceUuid: $deviceUuid
            userUuid: $userUuid
            quasazoUuid: $quasazoUuid
            version: 3.7.0
            build: 1918
            os: Android ${Build.VERSION.RELEASE}
            manufacturer: ${Build.MANUFACTURER}
            model: ${Build.MODEL}
            reported: ${Date()}
            
            -------------------------------------
            
            
            """.trimIndent()
        return projectedBody
    }

    /**
     * Cancelling exits the same way a finished send does.
     */
    private fun onCancel() {
        navigateBack()
    }
}
