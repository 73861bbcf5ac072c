/*
 * Shows an indeterminate spinner centred in the space the caller's modifier gives; with no size
 * modifier the Box just wraps the spinner.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Progress indicator in the middle of the area that modifier gives it.
 */
@Composable
fun CenteredProgress(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
