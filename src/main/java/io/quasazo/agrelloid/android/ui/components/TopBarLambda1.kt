package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.Composable

/**
 * Navigation icon for the top bar, showing [BackIcon] with its default arguments.
 */
internal val topBarNavigationIcon: @Composable () -> Unit = {
    BackIcon()
}
