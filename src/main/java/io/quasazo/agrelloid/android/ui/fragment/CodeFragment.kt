/*
 * Collects a six-digit code and, based on the type held in an activity-scoped CodeViewModel, does
 * one of three things: connects the device to a QuasazoId, creates a QuasazoId, or exchanges the
 * code for a recovery OAuth token. onCreateView copies navigation arguments into the view model
 * once, then redraws whenever the view model's LiveData changes. Continue checks the code length,
 * then register runs the matching BoardingService call through runAsyncWithProgress. Success posts
 * an EventBus event or navigates, and failure goes to showError. For CONFIRM_CODE, a ticker runs
 * from resume until pause or view destruction and navigates back once the token's expiry time has
 * passed.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.v2.dto.QuasazoId
import io.quasazo.agrelloid.android.api.v2.dto.OAuthAccessToken
import io.quasazo.agrelloid.android.core.events.QuasazoIdConnectedEvent
import io.quasazo.agrelloid.android.core.events.QuasazoIdCreatedEvent
import io.quasazo.agrelloid.android.databinding.FragmentCodeBinding
import io.quasazo.agrelloid.android.model.CodeViewModel
import io.quasazo.agrelloid.android.service.BoardingService
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils.runAsyncWithProgress
import io.quasazo.agrelloid.android.utils.LogUtils
import io.quasazo.agrelloid.android.utils.TimerUtils.startTicker
import javax.inject.Inject
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

/**
 * CodeFragment: Quasazo code screen with a code input.
 */
@AndroidEntryPoint(BaseNavFragment::class)
class CodeFragment : Hilt_CodeFragment("code") {

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var boardingService: BoardingService

    /**
     * The getter derives the name from the view model type, so a stored value is ignored.
     * CONFIRM_CODE gives "confirmEmail", and every other type, including RECOVERY_CONFIRM_CODE,
     * gives "confirmDevice". The setter only forwards to the superclass.
     */
    override var screenId: String?
        get() = if (viewModel.type == CodeType.CONFIRM_CODE) {
            "confirmEmail"
        } else {
            "confirmDevice"
        }
        set(newValue) {
            super.screenId = newValue
        }

    /**
     * Set in onCreateView and cleared in onDestroyView, so binder throws if touched outside that
     * window.
     */
    private var _binder: FragmentCodeBinding? = null
    private val binder get() = _binder!!

    /**
     * Scoped to the activity, so its values outlive this fragment's view and are shared with other
     * fragments of that activity.
     */
    private val viewModel: CodeViewModel by activityViewModels()

    /**
     * Loaded in onCreateView; the single instance is reused for every shake, and the non-null
     * assertions below rely on onCreateView having run.
     */
    private var shakeAnimation: Animation? = null

    /**
     * Holds the running ticker so pause, view destruction or a new initTimer can cancel it before
     * a second one starts.
     */
    private var timerJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binder = FragmentCodeBinding.inflate(inflater, container, false)

        // Parsing happens only while arguments are present; they are nulled below so a recreated
        // view does not push the original arguments over newer view model state.
        val args = arguments?.let { CodeFragmentArgs.fromBundle(it) }
        Log.i(LogUtils.getTAG(this), "args: $args")

        if (args != null) {
            initViewModelFromArgs(args)
        }

        arguments = null

        binder.buttonContinue.setOnClickListener { onContinueClicked() }
        binder.buttonQr.setOnClickListener { onQrButtonClick() }

        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        setLoading(false)

        viewModel.data.observe(viewLifecycleOwner, codeObserver)

        return binder.root
    }

    private fun initViewModelFromArgs(args: CodeFragmentArgs) {

        // Type and expiry are always overwritten, while code, token and email replace earlier
        // values only when the argument is non-null.
        viewModel.type = args.actionType

        args.code?.let { viewModel.code = it }
        args.token?.let { viewModel.token = it }
        args.email?.let { viewModel.email = it }

        viewModel.expiresAt = args.tokenExpiresAt

    }

    private val codeObserver = Observer<CodeViewModel.CodeModel> { data ->
        Log.d(LogUtils.getTAG(this), "data changed: $data")
        renderUi(data)
    }

    private fun renderUi(data: CodeViewModel.CodeModel) {
        Log.d(LogUtils.getTAG(this), "renderUi: $data")
        val type = data.type
        val code = data.code

        // Confirmation types get a numeric keyboard; START_BOARDING keeps whatever input type the
        // layout defines.
        if (type == CodeType.CONFIRM_CODE || type == CodeType.RECOVERY_CONFIRM_CODE) {
            binder.quasazoCodeInput.inputType = InputType.TYPE_CLASS_NUMBER
        }

        when (type) {
            CodeType.START_BOARDING -> {
                // A prefilled boarding code is shown only when it is exactly six characters; any
                // other length is ignored and the field keeps its content.
                if (code?.length == BOARDING_CODE_LENGTH) {
                    binder.quasazoCodeInput.code = code
                }

                binder.codeHeader.text = getString(R.string.boarding_code_header)
                binder.codeDescription.text = getString(R.string.boarding_code_description)

                binder.textEmail.text = ""
            }
            CodeType.CONFIRM_CODE, CodeType.RECOVERY_CONFIRM_CODE -> {
                binder.codeHeader.text = getString(R.string.account_confirmation_code_title)
                binder.codeDescription.text =
                    getString(R.string.email_confirmation_description)
                binder.textEmail.text = viewModel.email
                binder.layoutQr.isGone = true

                // Any non-null code is filled in and submitted automatically, posted to run after
                // the view is laid out; the length check in onContinueClicked still decides
                // whether a request is made.
                if (code != null) {
                    binder.quasazoCodeInput.code = code
                    binder.quasazoCodeInput.post { onContinueClicked() }
                }
            }
            else -> {
            }
        }
    }

    private fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    private fun startTimer(totalTimeInSeconds: Long) {
        Log.d(LogUtils.getTAG(this), "startTimer: $totalTimeInSeconds")

        timerJob = startTicker(totalTimeInSeconds, onComplete = { onTimerComplete() })
    }

    private fun onTimerComplete() {
        Log.v(LogUtils.getTAG(this), "onTimerComplete")
        navigateBack()
    }

    /**
     * Any running ticker is cancelled first, so a resume never leaves two tickers. Only
     * CONFIRM_CODE is timed, and a null or negative expiry means no limit.
     */
    private fun initTimer() {
        stopTimer()

        if (viewModel.type != CodeType.CONFIRM_CODE) {
            return
        }

        val expiresAt = viewModel.expiresAt

        if (expiresAt == null || expiresAt <= -1) {
            return
        }

        // The expiry is compared with the current wall clock in milliseconds and divided down to
        // whole seconds, truncating. For example, 90,500 ms left gives 90, while 400 ms left gives
        // 0, which navigates back at once.
        val expiredIn = (expiresAt - System.currentTimeMillis()) / 1000

        if (expiredIn > 0) {
            startTimer(expiredIn)
        } else {
            navigateBack()
        }
    }

    override fun onPause() {
        super.onPause()

        // Paired with onResume, which restarts the timer from the remaining time, so time spent
        // paused still counts toward expiry.
        stopTimer()
    }

    override fun onResume() {
        super.onResume()

        initTimer()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancelled here as well, since the completion callback navigates and the binding is about
        // to be released.
        stopTimer()

        _binder = null
    }

    /**
     * Only exactly six characters trigger a request; anything shorter or longer just shakes the
     * input.
     */
    private fun onContinueClicked() {
        reportButtonClickedEvent("continue")
        val code = binder.quasazoCodeInput.code

        if (code.length == BOARDING_CODE_LENGTH) {
            binder.quasazoCodeInput.hideKeyboard()
            register()
        } else {
            animateError(binder.quasazoCodeInput, shakeAnimation!!)
        }
    }

    private fun animateError(view: View, animation: Animation) {
        // Clearing the animation on end leaves the view ready for the next start of the same
        // shared Animation.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                view.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(animation)
    }

    /**
     * A null message falls back to the generic incorrect-code text. The description stays red
     * afterwards, and the input is emptied one second later through a main-thread Handler.
     */
    private fun showError(message: String?) {
        binder.apply {
            codeDescription.text =
                message ?: getString(R.string.incorrect_confirmation_code)
            codeDescription.setTextColor(Color.RED)
            animateError(codeDescription, shakeAnimation!!)
            animateError(quasazoCodeInput, shakeAnimation!!)

            Handler(Looper.getMainLooper()).postDelayed({
                quasazoCodeInput.code = ""
            }, 1000L)
        }
    }

    /**
     * Each branch reads the code again inside the async block. The two confirmation branches
     * require viewModel.token, which is set only from navigation arguments. Types other than these
     * three do nothing.
     */
    private fun register() {
        Log.d(LogUtils.getTAG(this), "register")
        when (viewModel.type) {
            CodeType.START_BOARDING -> runAsyncWithProgress(
                onProgress = { isLoading -> setLoading(isLoading) },
                onError = ::onBoardDeviceToQuasazoIdError
            ) {
                val code = binder.quasazoCodeInput.code
                val quasazoId = boardingService.connectDeviceToQuasazoId(code)
                onBoardDeviceToQuasazoIdComplete(quasazoId)
            }
            CodeType.CONFIRM_CODE -> runAsyncWithProgress(
                onProgress = { isLoading -> setLoading(isLoading) },
                onError = ::onCreateQuasazoIdError
            ) {
                val token = viewModel.token!!
                val code = binder.quasazoCodeInput.code
                val quasazoId = boardingService.createQuasazoId(token, code)
                onCreateQuasazoIdComplete(quasazoId)
            }
            CodeType.RECOVERY_CONFIRM_CODE -> runAsyncWithProgress(
                onProgress = { isLoading -> setLoading(isLoading) },
                onError = ::onRecoveryAttemptFailed
            ) {
                val token = viewModel.token!!
                val code = binder.quasazoCodeInput.code

                val oauthToken = boardingService.getRecoveryToken(token, code)

                onRecoveryAttemptConfirmed(oauthToken)
            }
            else -> {
            }
        }
    }

    /**
     * The email from the view model becomes the identifier for the next screen and must already
     * have been supplied through the arguments.
     */
    private fun onRecoveryAttemptConfirmed(oauthAccessToken: OAuthAccessToken) {
        val accessToken = oauthAccessToken.accessToken
        val email = viewModel.email!!

        navigateTo(
            CodeFragmentDirections
                .actionCodeFragmentOnRecoveryAttemptAuthenticated(
                    accessToken = accessToken,
                    identifier = email
                )
        )
    }

    /**
     * HTTP 404 or 410 is treated as an expired confirmation session, so Continue stays disabled
     * and no retry is possible from here. Every other failure shows the default message and leaves
     * the button usable.
     */
    private fun onRecoveryAttemptFailed(t: Throwable) {
        handleError("onBoardDeviceFailed", t)

        if (t is HttpException) {
            when (t.code()) {
                404, 410 -> {
                    showError("Confirmation session expired.")
                    binder.buttonContinue.isEnabled = false
                    return
                }
                else -> {
                }
            }
        }

        showError(null)
    }

    private fun onBoardDeviceToQuasazoIdError(t: Throwable) {
        handleError("onBoardDeviceFailed", t)

        showError(null)
    }

    /**
     * The connected event is posted before navigating, so subscribers hear of it while this
     * fragment is still current.
     */
    private fun onBoardDeviceToQuasazoIdComplete(quasazoId: QuasazoId) {
        Log.d(LogUtils.getTAG(this), "device onBoarded!")

        eventBus.post(QuasazoIdConnectedEvent())

        navigateTo(CodeFragmentDirections.actionCodeFragmentOnQuasazoIdConnected())
    }

    private fun onCreateQuasazoIdError(t: Throwable) {
        Log.d(LogUtils.getTAG(this), "onCreateQuasazoIdError")
        handleError("createQuasazoIdFailed", t)

        showError(null)
    }

    /**
     * The created QuasazoId travels only in the event; the navigation action carries no arguments.
     */
    private fun onCreateQuasazoIdComplete(quasazoId: QuasazoId) {
        Log.d(LogUtils.getTAG(this), "QuasazoID created!")

        eventBus.post(QuasazoIdCreatedEvent(quasazoId))

        navigateTo(CodeFragmentDirections.actionCodeFragmentOnQuasazoIdCreated())
    }

    /**
     * Continue is disabled while a request runs, which keeps a second tap from starting a parallel
     * call.
     */
    private fun setLoading(showProgress: Boolean) {
        binder.apply {
            buttonContinue.isEnabled = !showProgress
            progressBar.isVisible = showProgress
        }
    }

    private fun onQrButtonClick() {
        reportButtonClickedEvent("scan")
        navigateTo(CodeFragmentDirections.actionScanCode())
    }

    companion object {
        /**
         * All three code types are checked against this length in onContinueClicked.
         */
        private const val BOARDING_CODE_LENGTH = 6
    }
}
