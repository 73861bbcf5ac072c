/*
 * Runs a PIN keypad screen with three uses, chosen by the navigation argument: entering a PIN to
 * sign a remote request, entering pin1 or pin2 into an activity-scoped view model, or creating and
 * confirming a new PIN before binding keys. Digit taps, or a code decrypted with biometrics, build
 * up `code`. One second after the code reaches full length, `codeReady` pushes it into
 * `viewCodePublisher`, and the Rx chain built by `enterPin` or `createPinForKey` takes it from
 * there. The cancel button, back press, a matching `CancelSigningEvent` and timer expiry all end
 * by disabling the back callback and calling `navigateBack`. `onDestroyView` undoes the event bus
 * registration, pending callbacks, subscriptions and timer.
 */
package io.quasazo.agrelloid.android.ui.fragment.pin

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.ui.fragment.FragmentBase
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.v2.SigningService
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.core.events.BindKeysCompletedEvent
import io.quasazo.agrelloid.android.core.events.CancelSigningEvent
import io.quasazo.agrelloid.android.core.events.SigningCancelledEvent
import io.quasazo.agrelloid.android.databinding.FragmentPinBinding
import io.quasazo.agrelloid.android.model.KeyType
import io.quasazo.agrelloid.android.model.PinViewModel
import io.quasazo.agrelloid.android.service.BiometricService
import io.quasazo.agrelloid.android.service.BoardingService
import io.quasazo.agrelloid.android.service.KeyStoreFileService
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils.runAsyncWithProgress
import io.quasazo.agrelloid.android.ui.utils.ClickListenerUtils
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.DateUtils
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import io.quasazo.agrelloid.android.utils.TimerUtils
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate
import io.reactivex.processors.PublishProcessor
import java.security.GeneralSecurityException
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(FragmentBase::class)
open class PinFragment : Hilt_PinFragment("pin") {

    /**
     * Assigned in onCreateView, and every UI helper reads it, so none of them may run before that.
     */
    private lateinit var binder: FragmentPinBinding
    /**
     * While null, addToCode ignores taps; resetCodeAndView sets it to "" through setCode(null),
     * and only then can digits be entered.
     */
    private var code: String? = null
    /**
     * Reset on each onCreateView and set by cancelSigning; once true, onCancelSigningEvent ignores
     * further events.
     */
    private var cancelled: Boolean = false
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    /**
     * Posted with a delay when the code is full, and removed by delete and onDestroyView so a
     * withdrawn or stale code is never emitted.
     */
    private lateinit var codeReady: Runnable
    private var timerJob: Job? = null
    /**
     * clear() in onDestroyView disposes every held subscription but leaves the container usable
     * for a new view.
     */
    private val subscriptions = CompositeDisposable()
    private val args by navArgs<PinFragmentArgs>()
    /**
     * Scoped to the activity, so pin1 and pin2 written here stay available after this fragment
     * closes.
     */
    private val pinViewModel: PinViewModel by activityViewModels()
    /**
     * A hot processor: only chains subscribed at the moment a code is emitted receive it, and
     * earlier emissions are not replayed.
     */
    private val viewCodePublisher = PublishProcessor.create<String>()
    /**
     * Main-looper handler, so codeReady and the Rx subscribers it triggers run on the UI thread,
     * where they touch views.
     */
    private val handler = Handler(Looper.getMainLooper())

    //-- Services
    @Inject lateinit var signService: SigningService
    @Inject lateinit var boardingService: BoardingService
    @Inject lateinit var preferences: QuasazoPreferences
    @Inject lateinit var eventBus: EventBus
    @Inject lateinit var keyStoreFileService: KeyStoreFileService
    @Inject lateinit var biometricService: BiometricService

    //-- Variables
    private var keyType: KeyType = KeyType.SIGN
    companion object {
        /**
         * In milliseconds; during this pause the last bullet shows filled and delete can still
         * withdraw the code.
         */
        private const val codeReadyDelay = 1000L
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binder = FragmentPinBinding.inflate(inflater, container, false)
        cancelled = false

        // Each pad's tag holds its digit; the first character of the tag is appended.
        listOf(binder.pinPad0, binder.pinPad1, binder.pinPad2, binder.pinPad3, binder.pinPad4,
                binder.pinPad5, binder.pinPad6, binder.pinPad7, binder.pinPad8,
                binder.pinPad9)
                .forEach { view ->
                    view.setOnClickListener { addToCode(view.tag.toString().first()) }
                }

        binder.pinPadDel.setOnClickListener { onDeleteClicked() }
        binder.pinPadCancel.setOnClickListener { onCancelClicked() }

        // Every exit path disables this callback before navigateBack, because navigateBack can
        // fall back to the activity's onBackPressed, which would otherwise reach this callback and
        // cancel again.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = false
                cancelSigning()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // Reads `code` when it runs, not when it is posted.
        codeReady = Runnable { viewCodePublisher.onNext(code) }

        Log.d(TAG, "args: $args")
        when (args.type) {
            PinAction.SIGN_REMOTE -> {
                // SIGN_REMOTE needs signing data; a null value throws here.
                val signingRequest = args.signingData!!
                Log.d(TAG, "signingRequest: $signingRequest")
                val displayMessage = signingRequest.displayMessage
                        ?: getString(
                                if (signingRequest.keyType == KeyType.AUTH) R.string.display_message_auth
                                else R.string.display_message_sign)

                binder.messageText.setText(displayMessage)
                // Enter-code flows subscribe to the publisher right away; only SECURE_KEYS runs
                // the create-and-confirm chain.
                enterCode(signingRequest)
            }
            PinAction.SECURE_KEYS -> secureKeys()
            PinAction.ENTER_PIN1 -> {
                enterCode(SigningData.ofType(KeyType.AUTH))
            }
            PinAction.ENTER_PIN2 -> {
                enterCode(SigningData.ofType(KeyType.SIGN))
            }
        }
        // Registered after the UI is set up and unregistered in onDestroyView.
        eventBus.register(this)
        return binder.root
    }

    /**
     * When the base class does not handle navigation, the activity's back handling is used; the
     * result is always true.
     */
    override fun navigateBack(): Boolean {
        if (!super.navigateBack()) {
            withActivity { it.onBackPressed() }
        }
        return true
    }

    /**
     * Reads always return null; writes still reach the base class.
     */
    override var screenId: String?
        get() = null
        set(value) { super.screenId = value }

    /**
     * The pending submission is removed first, so deleting from a full code never submits it.
     * Example: "1234" becomes "123" and bullet 3 is emptied.
     */
    private fun onDeleteClicked() {
        handler.removeCallbacks(codeReady)
        code?.let {
            if (it.isNotEmpty()) {
                code = it.substring(0, it.length - 1)
                updateBulletAtPosition(code!!.length,
                        ResourcesCompat.getDrawable(resources, keyType.emptyDrawableResId, null))
            }
        }
    }

    private fun onCancelClicked() {
        reportButtonClickedEvent(buildScreenId(false), "cancel")
        cancelSigning()
    }


    /**
     * Starts from "" and replays each character through addToCode, so bullets and the codeReady
     * schedule behave as if typed; characters past codeLength are dropped.
     */
    private fun setCode(newCode: String?) {
        code = ""
        newCode?.forEach {
            addToCode(it)
        }
    }

    /**
     * Example with codeLength 4: code "123", tap '4', bullet 3 is filled, code becomes "1234" and
     * codeReady is posted; later taps are ignored.
     */
    private fun addToCode(ch: Char) {
        if (code != null && code!!.length < keyType.codeLength) {
            updateBulletAtPosition(code!!.length,
                    ResourcesCompat.getDrawable(resources, keyType.fillDrawableResId, null))
            code += ch
            if (keyType.codeLength == code?.length) {
                handler.postDelayed(codeReady, codeReadyDelay)
            }
        }
    }

    /**
     * Expects a cell at this index whose background is an AnimationDrawable; the cast throws for
     * any other drawable.
     */
    private fun updateBulletAtPosition(position: Int, drawable: Drawable?) {
        val childAt = binder.pinIndicatorRoot.getChildAt(position)
        childAt.background = drawable
        (childAt.background as AnimationDrawable).start()
    }

    /**
     * Clears the code and rebuilds the indicator row for the new key type, then reports the screen
     * as shown.
     */
    private fun resetCodeAndView(newKeyType: KeyType, confirm: Boolean) {
        keyType = newKeyType

        // First, reset all characters.
        setCode(null)

        // Second, re-init the indicator row with one cell per code character.
        binder.pinIndicatorRoot.removeAllViews()
        binder.pinIndicatorRoot.gravity = Gravity.CENTER

        // One cell per code character, each starting with the empty-bullet animation.
        repeat(keyType.codeLength) {
            val root = layoutInflater.inflate(R.layout.item_pin_cell, binder.pinIndicatorRoot, false)
            root.background = ResourcesCompat.getDrawable(resources, keyType.emptyDrawableResId, null)
            binder.pinIndicatorRoot.addView(root)
            (root.background as AnimationDrawable).start()
        }
        reportScreenShowEvent(buildScreenId(confirm))
    }

    /**
     * Example: AUTH while creating, in the confirm step, gives "pin1CreateConfirm"; SIGN while
     * entering gives "pin2".
     */
    private fun buildScreenId(confirm: Boolean): String {
        var result = if (keyType == KeyType.AUTH) "pin1" else "pin2"
        if (args.type == PinAction.SECURE_KEYS) {
            result += "Create"
        }
        if (confirm) result += "Confirm"
        return result
    }

    /**
     * Subscribing runs updateUiForEnterPin, which resets the view and keyType. If completion
     * fails, onError calls enterCode again, which subscribes anew and clears the entered code.
     */
    private fun enterCode(request: SigningData) {
        subscriptions.add(enterPin(request)
                .subscribe({ code ->
                    runAsyncWithProgress(onError = {
                        Log.e(TAG, "enterCode", it)
                        enterCode(request)
                    }) {
                        onEnterPinComplete(request, code)
                    }
                }, { Log.e(TAG, "", it) }))

        // keyType already equals request.keyType here, because the subscription above ran
        // resetCodeAndView.
        if (biometricService.isBiometricEnabled(request.keyType) && biometricService.isKeyProtected(keyType)) {
            Handler(Looper.getMainLooper()).postDelayed({ decryptWithBiometrics2() }, 1000L)
        }
    }

    /**
     * A successful decryption is passed to setCode, which fills the bullets and schedules
     * codeReady, so it follows the same path as typed digits.
     */
    private fun decryptWithBiometrics2() =
            runAsyncWithProgress(onError = { Log.w(TAG, "decryptWithBiometrics", it) }) {
                while (isActive) {
                    try {
                        val decoded = biometricService.decryptWithBiometrics(
                                requireActivity(),
                                getString(R.string.biometric_encrypt_sign_title),
                                getString(R.string.biometric_encrypt_sign_description),
                                KeyType.SIGN)
                        setCode(String(decoded))
                        break
                    } catch (ex: BiometricService.BiometricsException) {
                        // When a code is thrown, the loop ends and onError only logs, so the user
                        // can still type the PIN.
                        if (ex.errorCode != 0
                            || ex.errorCode == 13
                            || ex.errorCode == 5
                            || ex.errorCode == 10)
                            throw ex
                    }
                }
            }


    /**
     * Resets biometric state, then waits for a matching PIN pair. retry() resubscribes after a
     * mismatch, which returns the screen to the create step. The confirmed PIN may be offered for
     * biometric protection before keys are bound with it.
     */
    private fun secureKeys() {
        biometricService.reset()
        subscriptions.add(createPinForKey(keyType)
                .retry()
                .toObservable()
                .first("")
                .subscribe({
                    pin -> tryEncryptWithBiometrics(pin) {
                        subscriptions.add(boardingService.bindKeys(pin)
                                .subscribe({ onBindKeysComplete() }, { onBindKeysError(it) }))
                    }
                }, { Log.e(TAG, "", it) }))
    }

    /**
     * Every code passes the filter, which is used only for its side effects. The first code of a
     * pair switches to the confirm view and the second flips the flag back, so the shared flag is
     * true again when retry resubscribes. buffer(2) pairs the entries: "1234" and "1234" give
     * "1234", while "1234" and "1243" give an error.
     */
    private fun createPinForKey(keyType: KeyType) =
            viewCodePublisher
                    .doOnSubscribe { updateUiForCreatePin(keyType) }
                    .filter(object : Predicate<String> {
                        private val first = AtomicBoolean(true)
                        override fun test(code: String): Boolean {
                            if (first.compareAndSet(true, false)) {
                                resetCodeAndView(keyType, true)
                                initInfoTextForNewCode(keyType, true)
                            } else first.compareAndSet(false, true)
                            return true
                        }
                    })
                    .buffer(2)
                    .flatMap {
                        // Check that both entered PINs are equal.
                        if (HashSet(it).size != 1) {
                            reportAction(buildScreenId(true), "notMatch")
                            val message = getString(R.string.code_not_match)
                            AppHelper.showToast(requireContext(), message)
                            Flowable.error<String>(Exception(message))
                        } else Flowable.just(it[0])
                    }.firstOrError()

    /**
     * Runs on each subscription, including every retry.
     */
    private fun updateUiForCreatePin(keyType: KeyType) {
        resetCodeAndView(keyType, false)
        initInfoTextForNewCode(keyType, false)
    }

    /**
     * Takes the first code emitted after subscribing and completes.
     */
    private fun enterPin(data: SigningData) =
            viewCodePublisher
                    .doOnSubscribe { updateUiForEnterPin(data) }
                    .firstOrError()

    /**
     * SECURE_KEYS never gets here; its PIN goes through secureKeys.
     */
    private suspend fun onEnterPinComplete(data: SigningData, code: String) {
        when (args.type) {
            PinAction.SIGN_REMOTE -> signAndVerify(code, data)
            PinAction.ENTER_PIN1 -> setPin1(code)
            PinAction.ENTER_PIN2 -> setPin2(code)
            else -> {}
        }
    }

    /**
     * Example: expiry 90 s from now starts a 90-second timer; a past expiry starts none.
     */
    private fun updateUiForEnterPin(data: SigningData) {
        when (args.type) {
            PinAction.SIGN_REMOTE -> {
                // Show the amount of time until the signing request expires.
                data.expiresAt?.let {
                    val now = Date()
                    if (DateUtils.dateAfter(it, now)) startTimer(DateUtils.diffInSeconds(now, it).toLong())
                }
                resetCodeAndView(data.keyType, false)
                initInfoTextForEnterCode(data.keyType, data.verificationCode, true)
            }
            PinAction.ENTER_PIN1, PinAction.ENTER_PIN2 -> {
                resetCodeAndView(data.keyType, false)
                initInfoTextForEnterCode(data.keyType, null, false)
            }
            else -> {}
        }
    }

    /**
     * Only stores the value; this fragment stays open.
     */
    private fun setPin2(pin2: String) {
        pinViewModel.pin2.value = pin2
    }

    private fun setPin1(pin1: String) {
        pinViewModel.pin1.value = pin1
    }

    /**
     * Any thrown exception reaches enterCode's onError, which restarts PIN entry.
     */
    private suspend fun signAndVerify(code: String, request: SigningData) {
        try {
            val signature = createSignature(code, request)
            // The failure counter is cleared only once a signature is created. A
            // GeneralSecurityException increments it and is rethrown.
            preferences.clearDecryptFailureAttempts()
            verifySignature(request, signature)
        } catch (ex: GeneralSecurityException) {
            preferences.incrementDecryptFailureAttempt()
            throw ex
        }
    }

    /**
     * Uses the keyType field, which resetCodeAndView set from the request.
     */
    private suspend fun verifySignature(request: SigningData, signature: String) {
        signService.verify(request.token!!, keyType, signature)
    }

    /**
     * Each branch disables the back callback before navigating, for the reason given at the
     * callback.
     */
    fun cancelSigning() {
        cancelled = true
        when (args.type) {
            PinAction.SIGN_REMOTE -> {
                val request = args.signingData!!
                val token = request.token
                // Navigates back even when the server cancel fails, but then posts no
                // SigningCancelledEvent.
                runAsyncWithProgress(onError = {
                    Log.e(TAG, "failed to cancel?", it)
                    onBackPressedCallback.isEnabled = false
                    navigateBack()
                }) {
                    signService.cancel(token!!)
                    // Report canceled transaction.
                    eventBus.post(SigningCancelledEvent(token))
                    onBackPressedCallback.isEnabled = false
                    navigateBack()
                }
            }
            PinAction.SECURE_KEYS -> {
                biometricService.reset()
                // A null token marks a cancelled key setup rather than a signing request.
                eventBus.post(SigningCancelledEvent(null))
                onBackPressedCallback.isEnabled = false
                navigateBack()
            }
            PinAction.ENTER_PIN1, PinAction.ENTER_PIN2 -> {
                // Just navigate back
                onBackPressedCallback.isEnabled = false
                navigateBack()
            }
        }
    }

    /**
     * Keystore signing runs on the Default dispatcher, off the main thread.
     */
    private suspend fun createSignature(code: String, request: SigningData): String {
        return withContext(Dispatchers.Default) {
            val signatureBase64 = keyStoreFileService.sign(code, request)
            signatureBase64
        }
    }

    /**
     * Acts only while resumed and only with signing data; otherwise the event has no effect.
     */
    private fun onCancelSigning() {
        if (isResumed) {
            args.signingData?.let {
                AppHelper.showToast(requireContext(), resources.getString(R.string.pin_canceled_title))
                // Report canceled transaction.
                eventBus.post(SigningCancelledEvent(it.token))
                onBackPressedCallback.isEnabled = false
                navigateBack()
            }
        }
    }

    /**
     * The confirm flag picks the title; the subtitle depends only on the key type.
     */
    private fun initInfoTextForNewCode(type: KeyType, confirm: Boolean) {
        val title = if (confirm) {
            if (type == KeyType.AUTH) R.string.confirm_pin1_title else R.string.confirm_pin2_title
        } else {
            if (type == KeyType.AUTH) R.string.create_pin1_title else R.string.create_pin2_title
        }
        binder.titleText.setText(title)
        binder.subtitleText.setText(if (type == KeyType.AUTH) R.string.create_pin1_subtitle else R.string.create_pin2_subtitle)
        binder.messageText.text = ""
        binder.pinConfirmationCode.text = ""
        binder.pinConfirmationCode.visibility = View.GONE
    }

    private fun initInfoTextForEnterCode(type: KeyType, verificationCode: String?, signing: Boolean) {
        val title = if (type == KeyType.AUTH) {
            if (signing) R.string.enter_pin1_sign_title else R.string.enter_pin1_title
        } else {
            if (signing) R.string.enter_pin2_sign_title else R.string.enter_pin2_title
        }

        binder.titleText.setText(title)
        binder.subtitleText.setText(if (type == KeyType.AUTH) {
            if (signing) R.string.enter_pin1_sign_subtitle else R.string.enter_pin1_subtitle
        } else {
            if (signing) R.string.enter_pin2_sign_subtitle else R.string.enter_pin2_subtitle
        })
        // Empty when there is no signing data, as in ENTER_PIN1 and ENTER_PIN2.
        binder.messageText.text = args.signingData?.displayMessage ?: ""
        binder.pinConfirmationCode.text = verificationCode
        // The verification code is shown only when the request carries one.
        binder.pinConfirmationCode.visibility = if (verificationCode != null) { View.VISIBLE } else { View.GONE }
    }

    fun onBindKeysError(ex: Throwable) {
        Log.e(TAG, "onBindKeysError", ex)
        handleError("bindKeysFailed", ex)
    }

    fun onBindKeysComplete() {
        Log.d(TAG, "QuasazoID keys were successfully created and saved on the device!")
        eventBus.post(BindKeysCompletedEvent())
        onBackPressedCallback.isEnabled = false
        navigateBack()
    }

    /**
     * onComplete runs when biometrics do not apply, when the user declines (which turns biometrics
     * off for SIGN), and after encryption ends, whether it succeeds or fails.
     */
    fun tryEncryptWithBiometrics(code: String, onComplete: () -> Unit = {}) {
        // If biometrics are enabled but the key is not yet protected, offer to encrypt the code with biometrics.
        if (biometricService.isBiometricEnabled(KeyType.SIGN) && !biometricService.isKeyProtected(KeyType.SIGN)) {
            AppHelper.createConfirmationDialog(
                    requireContext(),
                    getString(R.string.biometric_confirm_sign_title),
                    getString(R.string.biometric_confirm_sign_message),
                    getString(R.string.biometric_confirm_positive_button),
                    ClickListenerUtils.dialogClickListener { encryptWithBiometrics(code, onComplete) },
                    getString(R.string.biometric_confirm_negative_button),
                    ClickListenerUtils.dialogClickListener {
                        biometricService.setBiometricEnabled(KeyType.SIGN, false)
                        onComplete()
                    },
                    false)
        } else onComplete()
    }

    private fun encryptWithBiometrics(code: String, onComplete: () -> Unit = {}) =
            runAsyncWithProgress(onError = {
                Log.e(TAG, "error encrypting data", it)
                biometricService.setBiometricEnabled(KeyType.SIGN, false)
                onComplete()
            }) {
                while (isActive) {
                    try {
                        biometricService.encryptWithBiometrics(
                                requireActivity(),
                                getString(R.string.biometric_encrypt_sign_title),
                                getString(R.string.biometric_encrypt_sign_description),
                                KeyType.SIGN,
                                code.toByteArray())
                        break
                    } catch (ex: BiometricService.BiometricsException) {
                        // Same rule as in decryptWithBiometrics2: only errorCode 0 prompts again;
                        // any other code is rethrown, and onError turns biometrics off for SIGN
                        // and still runs onComplete.
                        if (ex.errorCode != 0
                            || ex.errorCode == 13
                            || ex.errorCode == 5
                            || ex.errorCode == 10)
                            throw ex
                    }
                }
                onComplete()
            }

    /**
     * Stops everything that could call back into the destroyed view: events, the delayed code, Rx
     * chains and the timer.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        eventBus.unregister(this)
        handler.removeCallbacks(codeReady)
        subscriptions.clear()
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * Delivered on the main thread, so it can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelSigningEvent(cancelSigningEvent: CancelSigningEvent){
        Log.d(TAG, "onCancelSigningEvent: $cancelSigningEvent")
        // Only process if not already cancelled
        if (!cancelled) {
            args.signingData?.let {
                // Only process if this is for our current request.
                if (it.token == cancelSigningEvent.token) onCancelSigning()
            }
        }
    }

    /**
     * Shows the start value at once; the ticker updates the seconds and navigates back when it
     * finishes.
     */
    private fun startTimer(totalTimeInSeconds: Long) {
        Log.d(TAG, "startTimer: $totalTimeInSeconds")
        onTimerStarted(totalTimeInSeconds.toString())
        timerJob = TimerUtils.startTicker(this,
                totalTimeInSeconds, { onTimerComplete() }, { setSecondsLeft(it) })
    }

    private fun onTimerStarted(initialValue: String) {
        binder.fragmentPinCounter.setText(initialValue)
        binder.fragmentPinCounter.visibility = View.VISIBLE
    }

    private fun setSecondsLeft(secondsLeft: Long) {
        binder.fragmentPinCounter.setText(secondsLeft.toString())
        binder.fragmentPinCounter.visibility = View.VISIBLE
    }

    /**
     * Expiry clears and hides the counter, then leaves the screen without cancelling on the
     * server.
     */
    private fun onTimerComplete() {
        binder.fragmentPinCounter.setText("")
        binder.fragmentPinCounter.visibility = View.INVISIBLE
        onBackPressedCallback.isEnabled = false
        navigateBack()
    }

}
