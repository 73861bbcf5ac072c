/*
 * Holds one reusable composable lambda that draws NothingToShow with no arguments.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.Composable

object `ComposableSingletons$NothingToShowKt` {

    internal val lambda_1: @Composable () -> Unit = {
        NothingToShow()
    }
}
