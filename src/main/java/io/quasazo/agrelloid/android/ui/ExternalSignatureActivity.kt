/*
 * Shows a signing session's verification code and polls the backend until the session leaves a
 * pending state, then returns to MainActivity. onCreate fills placeholder text and starts a
 * lifecycle-bound coroutine that picks the poll request by provider. Each response passes through
 * updateUi, which switches view groups, refreshes the code and hint, and starts a single countdown
 * from expiresAt. Polling ending or the countdown running out both go through completeWithStatus,
 * and the countdown job is shared state cancelled in onDestroy.
 */
package io.quasazo.agrelloid.android.ui

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.navArgs
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.pub.PublicApiService
import io.quasazo.agrelloid.android.api.pub.dto.SigningSession
import io.quasazo.agrelloid.android.api.pub.dto.SigningSessionStatus
import io.quasazo.agrelloid.android.databinding.ActivityExternalSignatureBinding
import io.quasazo.agrelloid.android.model.SkProvider
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.DateUtils
import io.quasazo.agrelloid.android.utils.LogUtils
import io.quasazo.agrelloid.android.utils.TimerUtils
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class ExternalSignatureActivity : Hilt_ExternalSignatureActivity() {

    /**
     * Null until onCreate assigns it, so reading binder earlier throws IllegalStateException.
     */
    private var _binder: ActivityExternalSignatureBinding? = null
    internal val binder get() = checkNotNull(_binder)
    val args: ExternalSignatureActivityArgs by navArgs()

    @Inject
    lateinit var publicApiService: PublicApiService

    private var timerJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityExternalSignatureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            // A null args.code shows the "----" placeholder until a poll supplies a code.
            confirmationCode.text = args.code.resolveCode()
            confirmationCodeHint.text = ""
            confirmedGroup.visibility = View.GONE
            waitingForCertificateGroup.visibility = View.GONE

        }

        _binder = binding
        title = ""

        lifecycleScope.launch {
            // The block is cancelled when the activity drops below STARTED and rerun on return, so
            // polling restarts from a fresh request each time.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each branch renders every response through updateUi before the poll checks its
                // status, so the final non-pending response is also shown.
                completeWithStatus(
                    when (args.provider) {
                        SkProvider.SMART_ID -> pollSigningSession {
                            publicApiService.getSmartIdSigningSession(args.containerId, args.signingSessionId)
                                .also { updateUi(binder, it) }
                        }
                        SkProvider.MOBILE_ID -> pollSigningSession {
                            publicApiService.getMobileIdSigningSession(args.containerId, args.signingSessionId)
                                .also { updateUi(binder, it) }
                        }
                    }
                )
            }
        }
    }

    @VisibleForTesting
    internal fun completeWithStatus(status: SigningSessionStatus) {
        // COMPLETED finishes silently, while any other status shows its text, such as "Expired",
        // as a toast.
        when(status) {
            SigningSessionStatus.COMPLETED -> {
            }
            else -> AppHelper.showToast(this, status.text())
        }
        startActivity(Intent(this, MainActivity::class.java))
        finishAndRemoveTask()
    }

    private fun SkProvider.getHintText(): String {
        return getString(R.string.sk_compare_code_in_enter_pin2, label)
    }

    @VisibleForTesting
    internal fun updateUi(binding: ActivityExternalSignatureBinding, signingSession: SigningSession) {
        Log.v(LogUtils.getTAG(this@ExternalSignatureActivity), "updateUi: $signingSession")

        // Only IN_PROGRESS shows confirmedGroup; every other status, terminal ones included, shows
        // waitingForCertificateGroup.
        with(signingSession.status) {
            val inProgress = this == SigningSessionStatus.IN_PROGRESS
            binding.confirmedGroup.visibility = if (inProgress) View.VISIBLE else View.GONE
            binding.waitingForCertificateGroup.visibility = if (inProgress) View.GONE else View.VISIBLE
        }

        // The toast fires only while the label is empty or the placeholder, so a code is toasted
        // once; later polls find the label already set.
        if (signingSession.verificationCode != null && (binding.confirmationCode.text.isNullOrEmpty() || binding.confirmationCode.text == EMPTY_CODE)) {
            signingSession.verificationCode.showControlCode()
        }

        // Rewritten on every poll; a null code puts back "----", which lets the toast fire again
        // for a later non-null code.
        binding.confirmationCode.text = signingSession.verificationCode.resolveCode()
        binding.confirmationCodeHint.text = args.provider.getHintText()

        // Starts a countdown only when none is running, so repeated polls do not restart it.
        val job = timerJob
        if (job == null || !job.isActive) {
            val now = Date()
            signingSession.expiresAt?.also { expiresAt ->
                if (DateUtils.dateAfter(expiresAt, now)) {
                    // The seconds DateUtils reports between now and a future expiresAt become the
                    // countdown length.
                    val diffInSeconds = DateUtils.diffInSeconds(now, expiresAt)
                    startTimer(diffInSeconds.toLong())
                }
            }
        }
    }

    private fun String?.showControlCode() {
        if (this != null) {
            // fromHtml strips the bold tags, so a code "1234" is toasted as the plain text
            // "Control code: 1234".
            AppHelper.showToast(this@ExternalSignatureActivity, Html.fromHtml("Control code: <b>$this</b>", Html.FROM_HTML_MODE_LEGACY).toString(), Toast.LENGTH_LONG)
        }
    }
    /**
     * Supplies the toast text for non-completed outcomes in completeWithStatus.
     */
    fun SigningSessionStatus.text(): String {
        return when(this) {
            SigningSessionStatus.IN_PROGRESS -> "In progress"
            SigningSessionStatus.COMPLETED -> "Completed"
            SigningSessionStatus.FAILED -> "Failed"
            SigningSessionStatus.CANCELLED -> "Cancelled"
            SigningSessionStatus.WAITING_FOR_CERTIFICATE -> "Waiting for certificate"
            SigningSessionStatus.EXPIRED -> "Expired"
        }
    }

    // Repeats the block until the session leaves a pending state; failures are logged and retried after the delay.
    private suspend fun pollSigningSession(
        delay: Long = 1000L,
        block: suspend () -> SigningSession
    ): SigningSessionStatus {
        Log.d(LogUtils.getTAG(this), "pollSigningSessions: started")
        // Ends only by returning a non-pending status or by the coroutine being cancelled, which
        // surfaces at delay.
        do {
            try {
                Log.d(LogUtils.getTAG(this), "pollSigningSessions: polling2")

                block().also { response: SigningSession ->
                    if (!response.status.isPending()) {
                        Log.d(LogUtils.getTAG(this), "pollSigningSessions: completed")
                        return response.status
                    }
                }
            } catch (e: Exception) {
                // A failed request is logged and retried after the delay, so errors never end
                // polling.
                Log.e(LogUtils.getTAG(this), "", e)
            }
            Log.d(LogUtils.getTAG(this), "pollSigningSessions: waiting...")
            kotlinx.coroutines.delay(delay)
        } while (true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown so onTimerComplete cannot run against a destroyed activity.
        stopTimer()
    }

    private fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    private fun startTimer(totalTimeInSeconds: Long) {
        Log.d(LogUtils.getTAG(this), "startTimer: $totalTimeInSeconds")
        // The returned Job is kept so updateUi can tell whether a countdown is active and
        // stopTimer can cancel it.
        timerJob = with(TimerUtils) { startTicker(
            totalTimeInSeconds,
            ::onTimerComplete,
            ::setSecondsLeft
        ) }
    }

    private fun setSecondsLeft(secondsLeft: Long) {
        Log.v(LogUtils.getTAG(this), "setSecondsLeft: $secondsLeft")
        binder.timer.text = secondsLeft.toString()
    }

    private fun onTimerComplete() {
        Log.v(LogUtils.getTAG(this), "onTimerComplete")
        binder.timer.text = ""
        // Expiry ends the flow independently of polling, toasting "Expired" and returning to
        // MainActivity.
        completeWithStatus(SigningSessionStatus.EXPIRED)
    }

    private fun SigningSessionStatus.isPending(): Boolean {
        // FAILED, CANCELLED, EXPIRED and COMPLETED stop polling; the two listed statuses keep it
        // going.
        return this == SigningSessionStatus.IN_PROGRESS || this == SigningSessionStatus.WAITING_FOR_CERTIFICATE
    }

    private fun String?.resolveCode(): String {
        return this ?: EMPTY_CODE
    }

    companion object {
        /**
         * Placeholder also used by updateUi to detect that no code has been shown yet.
         */
        private const val EMPTY_CODE = "----"
    }
}
