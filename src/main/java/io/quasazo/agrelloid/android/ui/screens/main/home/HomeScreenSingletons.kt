package io.quasazo.agrelloid.android.ui.screens.main.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.ui.components.H5

/**
 * Stable lambda objects used across the Home Screen composables.
 */
internal object HomeScreenSingletons {
    /** Empty composable content. */
    val lambda_1: @Composable () -> Unit = {}

    /** Empty composable content. */
    val lambda_2: @Composable () -> Unit = {}

    /** Bold headline shown on the home screen. */
    val lambda_3: @Composable () -> Unit = {
        H5(
            "Sign your documents digitally",
            Modifier.width(200.dp).padding(start = 48.dp),
            FontWeight.Bold,
        )
    }
}
