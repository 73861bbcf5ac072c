/*
 * Runs the email sign-up screen and routes to the other boarding flows: recover an account,
 * connect a new device, or sign up with Google or Facebook. onCreateView inflates the binding,
 * wires every control and shows the terms text. A tap on Create checks the email, then runs
 * boardingService.registerUser through AsyncJobUtils with setLoading as the progress callback.
 * Success posts a RegisterUserCompletedEvent and moves on with the confirmation token. A 409
 * response offers account recovery instead, and any other failure goes to handleError. The binding
 * exists only between onCreateView and onDestroyView, so every handler that reads binder must run
 * inside that window.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Log
import android.view.KeyEvent
import android.view.KeyEvent.ACTION_DOWN
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.jakewharton.processphoenix.ProcessPhoenix

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.qualifiers.ApplicationContext

import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.v2.dto.UserConfirmationToken
import io.quasazo.agrelloid.android.core.events.RegisterUserCompletedEvent
import io.quasazo.agrelloid.android.databinding.FragmentLoginBinding
import io.quasazo.agrelloid.android.service.BoardingService
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.AfterTextChangedListener
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.ui.utils.ClickListenerUtils
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.Environments
import io.quasazo.agrelloid.android.utils.KeyBoardUtils
import io.quasazo.agrelloid.android.utils.LogUtils

import java.util.regex.Pattern

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import retrofit2.HttpException

/**
 * Hilt generates Hilt_CreateAccountFragment as a subclass of BaseNavigationFragment, and this
 * class extends it, passing "login" to that constructor.
 */
@AndroidEntryPoint(BaseNavigationFragment::class)
class CreateAccountFragment : Hilt_CreateAccountFragment("login") {

    @Inject
    lateinit var preferences: QuasazoPreferences

    @Inject
    lateinit var eventBus: EventBus

    @ApplicationContext
    @Inject
    lateinit var applicationContext: Context

    @Inject
    lateinit var boardingService: BoardingService

    /**
     * Non-null only while the view exists; binder throws a NullPointerException if read before
     * onCreateView or after onDestroyView.
     */
    private var _binder: FragmentLoginBinding? = null
    private val binder
        get() = _binder!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binder = FragmentLoginBinding.inflate(inflater, container, false)
        binder.apply {
            // Any edit clears the field error, so the invalid-email or already-exists message goes
            // away once the user starts typing.
            emailEdittext.addTextChangedListener(object : AfterTextChangedListener() {
                override fun afterTextChanged(s: Editable) {
                    emailInput.error = ""
                }
            })
            // Returning true marks the action as handled, so Next, Done or a hardware Enter
            // key-down is consumed without its default IME behaviour; registration starts only
            // from the Create button.
            emailEdittext.setOnEditorActionListener { _: TextView, actionId: Int, event: KeyEvent? ->
                actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (actionId == EditorInfo.IME_NULL && event?.action == ACTION_DOWN)
            }

            // The saved value is applied before the listener is attached, so this initial
            // setChecked does not write the preference back.
            agreeMarketingCheckbox.isChecked = preferences.isAgreeToReceiveMarketingEmails
            agreeMarketingCheckbox.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                preferences.isAgreeToReceiveMarketingEmails = isChecked
            }
            textView3.setOnClickListener { onTitleClicked() }
            recoverAccountButton.setOnClickListener { onRecoverAccountClick() }
            connectNewDeviceButton.setOnClickListener { onConnectNewDeviceClick() }
            createButton.setOnClickListener { onCreateClicked() }
            googleSignupButton.setOnClickListener { onCreateWithGoogle() }
            facebookSighupButton.setOnClickListener { onCreateWithFacebookButtonClicked() }
        }
        setupAcceptTermsAndPrivacyLinks()
        // Starts in the idle state: sign-up buttons enabled and progress bar hidden.
        setLoading(false)
        return binder.root
    }

    private fun setupAcceptTermsAndPrivacyLinks() {
        val termsAndConditionsText = getString(R.string.terms_and_conditions)
        val privacyPolicyText = getString(R.string.privacy_policy)

        // accept_message is a format string taking two arguments, which are filled with the terms
        // and privacy labels in that order.
        binder.termsAndConditions.text = resources.getString(R.string.accept_message).format(
            termsAndConditionsText,
            privacyPolicyText
        )

        // Without a LinkLinkMovementMethod the link spans added below would not respond to taps.
        binder.termsAndConditions.movementMethod = LinkMovementMethod.getInstance()
        // The label is compiled as a regular expression, so regex metacharacters in a translated
        // label act as pattern syntax. Linkify prefixes each match with the scheme, so a match
        // "Terms" becomes the URL "quasazo_terms:Terms".
        val pattern1 = Pattern.compile(termsAndConditionsText)
        Linkify.addLinks(
            binder.termsAndConditions,
            pattern1,
            "quasazo_terms:"
        )
        val pattern2 = Pattern.compile(privacyPolicyText)
        Linkify.addLinks(
            binder.termsAndConditions,
            pattern2,
            "quasazo_privacy:"
        )
    }

    private fun onEnvironmentSelected(
        initialPosition: Int,
        envs: Array<String>,
        di: DialogInterface,
        which: Int
    ) {
        val listView = (di as AlertDialog).listView
        val checkedItemPosition = listView.checkedItemPosition
        if (checkedItemPosition != initialPosition) {
            val env = Environments.getSupportedEnvironmentByName(
                requireContext(),
                envs[checkedItemPosition]
            )
            preferences.environment = env
            restart()
        }
        di.dismiss()
    }

    private fun onDismissDialog(di: DialogInterface, which: Int) {
        di.dismiss()
    }

    private fun restart() {
        runOnUiThread(
            {
                ProcessPhoenix.triggerRebirth(
                    applicationContext,
                )
            }, 1000
        )
    }

    private fun onRecoverAccountClick() {
        reportButtonClickedEvent("recoverAccount")
        // Opens recovery without an email argument, unlike the 409 path, which passes the typed
        // address.
        navigateTo(CreateAccountFragmentDirections.actionRecoverAccount())
    }

    private fun onConnectNewDeviceClick() {
        reportButtonClickedEvent("connectNewDevice")
        // The START_BOARDING code type tells the next screen which flow to run.
        navigateTo(
            CreateAccountFragmentDirections.actionConnectNewDevice(
                actionType = CodeType.START_BOARDING
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is released here to avoid keeping a
        // destroyed view hierarchy.
        _binder = null
    }

    private fun onTitleClicked() {
    }

    private fun onCreateClicked() {
        reportButtonClickedEvent("signupWithEmail")
        KeyBoardUtils.hideKeyboard(requireActivity(), binder.emailEdittext)
        // The text is used untrimmed, so surrounding spaces reach both the validity check and
        // registerUser.
        val email = binder.emailEdittext.text?.toString()
        if (!AppHelper.isValidEmail(email)) {
            binder.emailInput.error = getString(R.string.invalid_email)
            return
        }
        AsyncJobUtils.runAsyncWithProgress(
            this,
            this::setLoading,
            this::onRegisterUserError,
        ) {
            // The non-null assertion holds only as long as a null email fails the validity check
            // above.
            onRegisterUserComplete(boardingService.registerUser(email!!))
        }
    }

    /**
     * Only the three sign-up buttons are locked; recover and connect-device stay tappable during a
     * request.
     */
    private fun setLoading(loading: Boolean) {
        binder.createButton.isEnabled = !loading
        binder.facebookSighupButton.isEnabled = !loading
        binder.googleSignupButton.isEnabled = !loading
        binder.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun onCreateWithGoogle() {
        reportButtonClickedEvent("signupWithGoogle")
        navigateTo(CreateAccountFragmentDirections.actionSignupWithGoogle())
    }

    private fun onCreateWithFacebookButtonClicked() {
        reportButtonClickedEvent("signupWithFacebook")
        navigateTo(CreateAccountFragmentDirections.actionSignupWithFacebook())
    }

    private fun onRegisterUserError(error: Throwable) {
        Log.w(LogUtils.getTAG(this), "onRegisterUserError", error)

        // HTTP 409 Conflict is treated as the email already having an account.
        if (error is HttpException && error.code() == 409) {
            // The positive action opens recovery with the typed email, the negative action does
            // nothing, and the dialog can be cancelled.
            AppHelper.createConfirmationDialog(
                requireContext(),
                getString(R.string.fragment_create_account_recover_confirmation_title),
                getString(R.string.fragment_create_account_recover_confirmation_description),
                getString(R.string.fragment_create_account_recover_confirmation_positive_action),
                ClickListenerUtils.dialogClickListener {
                    reportButtonClickedEvent("confirmRecover")
                    // Drops every character up to and including a space from both ends, as Java's
                    // String.trim does.
                    val email = binder.emailEdittext.text.toString().trim { it <= ' ' }
                    navigateTo(CreateAccountFragmentDirections.actionRecoverAccount(email))
                },
                getString(
                    R.string.fragment_create_account_recover_confirmation_negative_action
                ),
                ClickListenerUtils.noOpDialogClickListener,
                cancelable = true
            )
            // The field shows this error whichever choice the user makes in the dialog.
            binder.emailInput.error = "User already exists"
        } else {
            // Every non-409 failure, including non-HTTP exceptions, goes to the shared handler
            // with this key.
            handleError("userRegistrationFailed", error)
        }
    }

    private fun onRegisterUserComplete(confirmation: UserConfirmationToken) {
        // The event is posted before navigating, so subscribers receive the confirmation while
        // this fragment is still current.
        eventBus.post(RegisterUserCompletedEvent(confirmation))
        val token = confirmation.token
        // The email is read again from the field at completion time rather than reused from the
        // request.
        val email = binder.emailEdittext.text.toString()
        navigateTo(
            CreateAccountFragmentDirections.actionCreateAccountOnCreated(
                token = token,
                tokenExpiresAt = confirmation.expiresAt.time,
                email = email
            )
        )
    }
}
