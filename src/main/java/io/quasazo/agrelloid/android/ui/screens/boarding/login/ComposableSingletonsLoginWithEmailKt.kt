/*
 * Keeps one shared composable lambda that draws the email login screen with empty send and back
 * handlers, so its clicks do nothing.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding.login

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$LoginWithEmailKt` {
    internal val lambda_1: @Composable () -> Unit =
        @Composable {
            LoginWithEmailScreenContent(
                onSendLoginEmail = {},
                onBackClick = {},
            )
        }
}
