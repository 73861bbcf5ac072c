/*
 * Shows a lock screen that counts down to the unlock time kept in preferences and then restarts
 * the app. onCreateView inflates the binding and shows the starting text, onResume starts a ticker
 * from the time remaining, and onPause cancels it. Each tick rewrites the description, and the
 * ticker's finish callback calls restartApp. The close button quits the app instead. The binding
 * exists only between onCreateView and onDestroyView.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.hilt.android.AndroidEntryPoint

import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.core.AppManager
import io.quasazo.agrelloid.android.databinding.FragmentLockBinding
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.utils.DateUtils
import io.quasazo.agrelloid.android.utils.LogUtils
import io.quasazo.agrelloid.android.utils.TimerUtils

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.Job

@AndroidEntryPoint(BaseFragment::class)
class LockFragment : Hilt_LockFragment("lock") {

    private var _binder: FragmentLockBinding? = null
    /**
     * Throws through checkNotNull if read while no view exists, such as from a ticker callback
     * after onDestroyView.
     */
    private val binder: FragmentLockBinding get() = checkNotNull(_binder)

    @Inject
    lateinit var appManager: AppManager

    @Inject
    lateinit var preferences: QuasazoPreferences

    private var timerJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Passes false so the fragment, not the inflater, attaches the view to the container.
        _binder = FragmentLockBinding.inflate(inflater, container, false)
        val secondsLeft = getSecondsLeft()
        updateTextWithSecondsLeft(secondsLeft.toLong())
        binder.fragmentLockCloseButton.setOnClickListener {
            onCloseClicked()
        }
        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so it does not outlive the view.
        _binder = null
    }

    private fun updateTextWithSecondsLeft(secondsLeft: Long) {
        Log.d(LogUtils.getTAG(this), "updateTextWithMinutesLeft: $secondsLeft")
        // Rounds up to whole minutes and never shows 0: for example, 59 s gives 0+1 = 1, 60 s
        // gives 2, and 0 s still gives 1.
        binder.fragmentLockTitleDescription.text = resources.getString(
            R.string.fragment_lock_description,
            (secondsLeft / 60) + 1
        )
    }

    /**
     * Returns 0 once now equals or is past the unlock time, and otherwise returns
     * DateUtils.diffInSeconds(now, unlockTime).
     */
    private fun getSecondsLeft(): Int {
        val now = Date()
        // Must be set: a null value makes the equality check false, so the non-null assertion
        // below throws.
        val unlockTime = preferences.deviceUnlockTime

        // If now is after unlockTime
        return if (now == unlockTime || DateUtils.dateAfter(now, unlockTime!!)) {
            0
        } else {
            DateUtils.diffInSeconds(now, unlockTime)
        }
    }

    override fun onResume() {
        super.onResume()
        // Recomputes the remaining time on every resume, so time spent paused is counted.
        startTimer(getSecondsLeft())
    }

    override fun onPause() {
        super.onPause()
        stopTimer()
    }

    private fun onCloseClicked() {
        reportButtonClickedEvent("close")
        appManager.quitApp()
    }

    private fun stopTimer() {
        // Cancelling here keeps callbacks from touching the view while the fragment is paused.
        timerJob?.cancel()
        timerJob = null
    }

    private fun startTimer(seconds: Int) {
        // The first callback restarts the app, and the second gets the remaining seconds and
        // refreshes the text.
        timerJob = TimerUtils.startTicker(
            this,
            seconds,
            {
                appManager.restartApp()
            },
            { secondsLeft ->
                updateTextWithSecondsLeft(secondsLeft)
            }
        )
    }
}
