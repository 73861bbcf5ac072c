/*
 * Renders CountDown stretched to the full available width with fixed literal second counts; no
 * state is held here, so the arguments stay the same on every recomposition.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("ktlint:standard:function-naming")
@Composable
internal fun `ComposableSingletons$CountDownKt`.CountDownPreviewContent() {
    CountDown(
        totalTimeInSeconds = 40,
        remainingTimeInSeconds = 120,
        modifier = Modifier.fillMaxWidth(),
    )
}
