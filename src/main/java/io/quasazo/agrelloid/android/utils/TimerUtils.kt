package io.quasazo.agrelloid.android.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform

/**
 * With seconds = 3, onTick gets 3 at once, then 2, 1 and 0 a second apart; seconds = 0 gives a
 * single 0. An onTick slower than a second skips to the newest value.
 */
object TimerUtils {

    // Emits the starting value right away, then counts down to 0 one value per second.
    private fun ticker(seconds: Long): Flow<Long> =
        (seconds - 1 downTo 0)
            .asFlow()
            .onEach { delay(1_000) }
            .onStart { emit(seconds) }
            .conflate()
            .transform { seconds -> emit(seconds) }

    // onComplete runs only when the countdown finishes without an error or cancellation.
    fun LifecycleOwner.startTicker(
        seconds: Long,
        onComplete: suspend () -> Unit,
        onTick: suspend (Long) -> Unit = {},
    ): Job =
        ticker(seconds)
            .onEach { seconds -> onTick.invoke(seconds) }
            .onCompletion {
                // Cancelling the returned Job or destroying the owner's lifecycle ends the flow
                // here with a non-null cause.
                if (it != null) return@onCompletion

                onComplete()
            }
            .launchIn(lifecycleScope)

    // The older screens' form: the owner as first argument, seconds as Int or Long.
    fun startTicker(owner: LifecycleOwner, seconds: Number, onComplete: suspend () -> Unit, onTick: suspend (Long) -> Unit = {}): Job =
        owner.startTicker(seconds.toLong(), onComplete, onTick)
}
