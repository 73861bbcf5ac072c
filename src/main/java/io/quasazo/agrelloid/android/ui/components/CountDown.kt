/*
 * Shows a circular countdown. A coroutine lowers a remembered count once per duration until it
 * reaches zero. The ring's fill is derived from that count against the total and animated over the
 * same interval, while the text shows the seconds left. A new secondsLeft restarts the loop, which
 * calls onComplete once the count reaches zero.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

/**
 * One tick: both the pause between decrements and the length of each progress animation, so the
 * ring glides linearly from one step to the next.
 */
val duration = 1.toDuration(DurationUnit.SECONDS)

@Composable
fun CountDown(
    secondsLeft: Int,
    totalTimeInSeconds: Int,
    modifier: Modifier = Modifier,
    onComplete: () -> Unit = {},
) {
    val state = remember { mutableStateOf(secondsLeft) }

    // Fraction of time used: with 3 of 5 seconds left this is 1 - 3/5 = 0.4, and it rises by 0.2
    // per tick.
    val progress by remember { derivedStateOf { 1f - state.value.toFloat() / totalTimeInSeconds } }

    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(
            durationMillis = duration.inWholeMilliseconds.toInt(),
            easing = LinearEasing,
        ),
    )

    // Keyed on secondsLeft, so a new value cancels the running loop and restarts it from that
    // value.
    LaunchedEffect(secondsLeft) {
        state.value = secondsLeft
        while (state.value > 0) {
            delay(duration)
            state.value--
        }
        // Only report completion when a countdown actually ran
        if (secondsLeft > 0) onComplete()
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            progress = animatedProgress,
        )
        Text(
            text = state.value.toString(),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.caption,
        )
    }
}

@Preview
@Composable
private fun PreviewCountDown() {
    QuasazoThemePreviewSurface {
        // Starts with 3 of 5 seconds left, so the ring opens 40% full.
        CountDown(
            3,
            5,
            Modifier
                .padding(16.dp)
                .size(100.dp),
        ) {
        }
    }
}
