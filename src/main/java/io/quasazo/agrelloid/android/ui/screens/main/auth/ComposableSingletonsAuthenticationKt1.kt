/*
 * Holds a composable lambda that draws AuthenticationScreenContent with fixed data: message
 * "0000", a fixed title, countdown 100 and the Initial state.
 */
package io.quasazo.agrelloid.android.ui.screens.main.auth

import androidx.compose.runtime.Composable

@Suppress("ObjectPropertyName")
@JvmField
val `lambda-1`: @Composable () -> Unit = {
    AuthenticationScreenContent(
        authenticationData = AuthenticationData(
            message = "0000",
            title = "QuasazoId Authentication",
            countdown = 100
        ),
        AuthenticationState.Initial
    )
}
