/*
 * Holds one reusable composable lambda that draws MenuIcon with no arguments.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.Composable

object `ComposableSingletons$MenuKt` {

    internal val lambda_1: @Composable () -> Unit = {
        MenuIcon()
    }
}
