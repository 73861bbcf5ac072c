/*
 * Holds an authentication session's token, code, message and timeout, which default to empty
 * strings and zero.
 */
package io.quasazo.agrelloid.android.ui.screens.main.auth

data class AuthenticationData(
        val token: String = "",
        val verificationCode: String = "",
        val message: String = "",
        val timeout: Int = 0
)
