/*
 * Runs one authentication-signing request passed in through navigation args: it shows the
 * verification code, the message and a countdown to expiry, and lets the user confirm or cancel.
 * Confirming restores the AUTH key pair from a keystore file with a secret derived from the code
 * and the device UUID. It signs the request's hex hash, sends the base64 signature to
 * SigningService.verify, may offer to store the code behind biometrics, and then navigates back.
 * If biometrics are enabled and the key is protected, a biometric prompt recovers the stored code
 * and confirms with it. Cancelling by button, back press, biometric failure or timer expiry calls
 * SigningService.cancel and posts an EventBus event, and EventBus registration lasts from
 * onCreateView to onDestroyView.
 */
package io.quasazo.agrelloid.android.ui.fragment.auth

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.biometric.BiometricPrompt
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.v2.SigningService
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.core.events.CancelSigningEvent
import io.quasazo.agrelloid.android.core.events.SigningCancelledEvent
import io.quasazo.agrelloid.android.core.events.SigningErrorEvent
import io.quasazo.agrelloid.android.databinding.FragmentAuthenticationBinding
import io.quasazo.agrelloid.android.model.KeyType
import io.quasazo.agrelloid.android.service.BiometricService
import io.quasazo.agrelloid.android.service.KeyStoreFileService
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils.runAsyncWithProgress
import io.quasazo.agrelloid.android.ui.utils.ClickListenerUtils
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.BCCryptoUtils
import io.quasazo.agrelloid.android.utils.CryptoUtil
import io.quasazo.agrelloid.android.utils.DateUtils
import io.quasazo.agrelloid.android.utils.HexUtils
import io.quasazo.agrelloid.android.utils.LogUtils
import io.quasazo.agrelloid.android.utils.TimerUtils
import java.security.KeyPair
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import org.bouncycastle.util.encoders.Base64
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(BaseFragment::class)
class AuthenticationFragment : Hilt_AuthenticationFragment("authentication") {

    @Inject
    lateinit var preferences: QuasazoPreferences

    @Inject
    lateinit var keyStoreFileService: KeyStoreFileService

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var signService: SigningService

    @Inject
    lateinit var biometricService: BiometricService

    /**
     * Handle returned by TimerUtils.startTicker in startTimer; onDestroyView cancels it so no tick
     * reaches the binding after the view is gone.
     */
    var tickerJob: Job? = null

    private lateinit var binder: FragmentAuthenticationBinding

    /**
     * Set by cancelAuthentication so that a later CancelSigningEvent does not navigate back a
     * second time; reset on every onCreateView.
     */
    private var cancelled: Boolean = false

    private lateinit var onBackPressedCallback: OnBackPressedCallback

    val args: AuthenticationFragmentArgs by navArgs()

    companion object {
        private const val DEFAULT_CODE = ""
        // Every keystore, biometric and verify call in this fragment uses this key type.
        internal val KEY_TYPE = KeyType.AUTH
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        Log.d(LogUtils.getTAG(this), "onCreateView")

        binder = FragmentAuthenticationBinding.inflate(inflater, container, false)

        binder.fragmentAuthenticationBtnConfirm.setOnClickListener { confirmAuthentication(DEFAULT_CODE) }
        binder.fragmentAuthenticationBtnCancel.setOnClickListener { cancelAuthentication() }
        cancelled = false
        // The callback disables itself before cancelling, so a second back press falls through to
        // default handling instead of starting another cancel; it is bound to viewLifecycleOwner
        // and is removed with the view.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = false
                cancelAuthentication()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)


        // Both checks must pass: manual confirm is disabled and the biometric prompt is posted on
        // the main looper 1000 ms later, after the view has been returned.
        if (biometricService.isBiometricEnabled(KEY_TYPE) && biometricService.isKeyProtected(KEY_TYPE)) {
            binder.fragmentAuthenticationBtnConfirm.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({ decryptWithBiometrics() }, 1000)
        }

        // Paired with unregister in onDestroyView; onCancelSigningEvent is only delivered while
        // the view exists.
        eventBus.register(this)
        updateUi()

        return binder.root
    }

    /**
     * Falls back to the activity's back press when the base class does not handle it, and always
     * reports the event as handled. Callers disable onBackPressedCallback first, otherwise that
     * back press would run cancelAuthentication again.
     */
    override fun navigateBack(): Boolean {
        if (!super.navigateBack()) {
            withActivity { activity -> activity.onBackPressed() }
        }
        return true
    }

    private fun updateUi() {
        // The countdown starts only when expiresAt is non-null and still in the future, with the
        // seconds DateUtils.diffInSeconds gives between now and expiry; otherwise no ticker runs.
        args.signingData.expiresAt.let { date ->
            Date().let { now ->
                if (date != null && DateUtils.dateAfter(date, now)) {
                    startTimer(DateUtils.diffInSeconds(now, date).toLong())
                }
            }
        }

        binder.fragmentAuthenticationControlCode.text = args.signingData.verificationCode
        binder.fragmentAuthenticationMessage.text = args.signingData.displayMessage
    }

    private fun onBiometricsSuccess(decryptedValue: ByteArray) {
        Log.v(LogUtils.getTAG(this), "onBiometricsSuccess")
        // The decrypted bytes become a String with the platform default charset, the same one
        // code.toByteArray() uses in encryptWithBiometrics, so the stored code comes back
        // unchanged.
        confirmAuthentication(String(decryptedValue))
    }

    private fun onBiometricsFailed(throwable: Throwable) {
        Log.e(LogUtils.getTAG(this), "onBiometricsFailed: ", throwable)
        cancelAuthentication()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        eventBus.unregister(this)
        tickerJob?.cancel()
    }

    /**
     * setLoading toggles both buttons while the work runs; any exception from key restore, signing
     * or verify ends in onVerifyFailed.
     */
    private fun confirmAuthentication(code: String) =
        runAsyncWithProgress(
            onProgress = ::setLoading,
            onError = ::onVerifyFailed
        ) {
            signAndVerify(code)
        }


    private fun cancelAuthentication() {
        // Set before the network call so a CancelSigningEvent that arrives meanwhile is ignored.
        cancelled = true
        runAsyncWithProgress(
            onProgress = { loading -> setLoading(loading) },
            onError = ::onAuthenticationCancelledFailed
        ) {
            // A null token throws here and, like a failed cancel request, leads to
            // onAuthenticationCancelledFailed.
            signService.cancel(args.signingData.token!!)
            onAuthenticationCancelled()
        }
    }

    private fun onAuthenticationCancelledFailed(error: Throwable) {
        Log.e(LogUtils.getTAG(this), "failed to cancel?", error)
        // fallback
        eventBus.post(SigningErrorEvent(args.signingData.token, error))
        onBackPressedCallback.isEnabled = false
        navigateBack()
    }

    private fun onAuthenticationCancelled() {
        eventBus.post(SigningCancelledEvent(args.signingData.token))
        onBackPressedCallback.isEnabled = false
        navigateBack()
    }

    private fun onVerifyFailed(error: Throwable) {
        Log.e(LogUtils.getTAG(this), "", error)
        AppHelper.showToast(requireContext(), "Failure")
        navigateBack()
    }

    /**
     * Passed as onComplete to tryEncryptWithBiometrics, so it runs after the biometric offer has
     * been accepted, declined or skipped, or after encryption has failed.
     */
    internal fun onVerified() {
        reportAction("authenticated")
        onBackPressedCallback.isEnabled = false
        navigateBack()
    }

    /**
     * The order is sign, then server verify, then the biometric offer. A throw from verify stops
     * the chain, so a code that failed verification is never offered for biometric storage.
     */
    private suspend fun signAndVerify(code: String) {
        createSignature(code, args.signingData)
            .also { verifySignature(args.signingData, it) }
            .also { tryEncryptWithBiometrics(code, ::onVerified) }
    }

    private suspend fun verifySignature(request: SigningData, signature: String) {
        signService.verify(request.token!!, KEY_TYPE, signature)
    }

    private suspend fun createSignature(
        code: String,
        request: SigningData
    ): String = withContext(Dispatchers.Default) {

        // A missing device UUID throws here and reaches onVerifyFailed through
        // confirmAuthentication.
        val deviceUuid = preferences.getDeviceUuid()!!
        val obfuscatedSecret = CryptoUtil.obfuscateCode(code, deviceUuid)
        // sign
        val hashBytes: ByteArray = with(HexUtils) { request.hashToSign!!.fromHexString() }

        // Key restore and signing run on Dispatchers.Default, off the main thread.
        val signature = keyStoreFileService
            .restoreKeyPair(
                KEY_TYPE.name,
                obfuscatedSecret
            )
            .let { keyPair: KeyPair ->
                BCCryptoUtils.signHashWithEther(hashBytes, keyPair, false)
            }

        val signatureBase64 = Base64.toBase64String(signature)
        Log.d(LogUtils.getTAG(this), "signatureBase64: $signatureBase64")
        return@withContext signatureBase64
    }

    private fun decryptWithBiometrics() {
        runAsyncWithProgress(onError = ::onBiometricsFailed) {
            // Repeats the prompt until it succeeds, a non-retried error is rethrown to
            // onBiometricsFailed, or the job is cancelled.
            while (isActive) {
                try {
                    val decryptedData = biometricService.decryptWithBiometrics(
                        requireActivity(),
                        getString(R.string.biometric_encrypt_auth_title),
                        getString(R.string.biometric_encrypt_auth_description),
                        KEY_TYPE,
                    )
                    // onBiometricsSuccess starts its own runAsyncWithProgress job for signing, and
                    // break then ends this loop.
                    onBiometricsSuccess(decryptedData)
                    break
                } catch (e: BiometricService.BiometricsException) {
                    // only an error code of 0 leads to another attempt
                    if (e.errorCode != 0 ||
                        e.errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON ||
                        e.errorCode == BiometricPrompt.ERROR_CANCELED ||
                        e.errorCode == BiometricPrompt.ERROR_USER_CANCELED
                    ) {
                        throw e
                    }
                }
            }
        }
    }

    private fun tryEncryptWithBiometrics(code: String, onComplete: () -> Unit = {}) {
        // The offer appears only when biometrics are enabled but the key is not yet protected.
        // Accepting encrypts the code; declining turns biometrics off for AUTH so the dialog is
        // not shown again. Both paths end in onComplete.
        if (biometricService.isBiometricEnabled(KEY_TYPE) && !biometricService.isKeyProtected(KEY_TYPE)) {
            AppHelper.createConfirmationDialog(requireContext(),
                getString(R.string.biometric_confirm_auth_title),
                getString(R.string.biometric_confirm_auth_message),
                getString(R.string.biometric_confirm_positive_button),
                ClickListenerUtils.dialogClickListener({
                    encryptWithBiometrics(code, onComplete)
                }),
                getString(R.string.biometric_confirm_negative_button),
                ClickListenerUtils.dialogClickListener {
                    biometricService.setBiometricEnabled(KEY_TYPE, false)
                    onComplete()
                },
                false
            )
        } else {
            onComplete()
        }
    }

    private fun encryptWithBiometrics(code: String, onComplete: () -> Unit = {}) {

        // Encryption errors are only logged and completion still runs, so a failed biometric
        // enrollment does not block the verified flow.
        runAsyncWithProgress(onError = {
            Log.e(
                LogUtils.getTAG(this@AuthenticationFragment),
                "error encrypting data",
                it
            )
            onComplete()
        }) {
            // Same retry rule as decryptWithBiometrics: the loop repeats only for error code 0.
            while (isActive) {
                try {
                    biometricService.encryptWithBiometrics(
                        requireActivity(),
                        getString(R.string.biometric_encrypt_auth_title),
                        getString(R.string.biometric_encrypt_auth_description),
                        KEY_TYPE,
                        code.toByteArray()
                    )
                    break
                } catch (e: BiometricService.BiometricsException) {
                    // only an error code of 0 leads to another attempt
                    if (e.errorCode != 0 ||
                        e.errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON ||
                        e.errorCode == BiometricPrompt.ERROR_CANCELED ||
                        e.errorCode == BiometricPrompt.ERROR_USER_CANCELED
                    ) {
                        throw e
                    }
                }
            }
            // Reached only after the code is stored. If encryption throws, the error is logged
            // and onComplete is called from onError.
            onComplete()
        }
    }

    private fun startTimer(totalTimeInSeconds: Long) {
        Log.d(LogUtils.getTAG(this), "startTimer: $totalTimeInSeconds")
        // Shows the full count at once, before the first tick arrives.
        onTimerStarted(totalTimeInSeconds.toString())
        tickerJob = TimerUtils.startTicker(
            this,
            totalTimeInSeconds,
            ::onTimerComplete,
            { tick ->
                Log.d(LogUtils.getTAG(this), "tick: $tick")
                setSecondsLeft(tick)
            })
    }

    private fun onTimerStarted(s: String) {
        binder.fragmentAuthenticationCounter.setText(s)
        binder.fragmentAuthenticationCounter.visibility = View.VISIBLE
    }

    private fun setSecondsLeft(secondsLeft: Long) {
        binder.fragmentAuthenticationCounter.setText(secondsLeft.toString())
        binder.fragmentAuthenticationCounter.visibility = View.VISIBLE
    }

    /**
     * When the countdown reaches its end, the counter is cleared and hidden and the request is
     * cancelled exactly as if the user had pressed cancel.
     */
    private fun onTimerComplete() {
        binder.fragmentAuthenticationCounter.setText("")
        binder.fragmentAuthenticationCounter.visibility = View.INVISIBLE
        cancelAuthentication()
    }

    private fun setLoading(loading: Boolean) {
        // Both buttons are disabled while any async job runs, so confirm and cancel cannot overlap
        // or repeat while a request is in flight.
        binder.fragmentAuthenticationBtnConfirm.isEnabled = !loading
        binder.fragmentAuthenticationBtnCancel.isEnabled = !loading
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelSigningEvent(event: CancelSigningEvent) {
        Log.d(LogUtils.getTAG(this), "onCancelSigningEvent: $event")
        // Ignores events for other tokens, events after this fragment has already cancelled, and
        // events while it is detached. It calls neither signService.cancel nor posts an event,
        // only closes the screen.
        if (!cancelled && this.isAdded && args.signingData.token == event.token) {
            // fragment may not be added. could have been removed already
            onBackPressedCallback.isEnabled = false
            navigateBack()
        }
    }
}
