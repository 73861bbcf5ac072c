/*
 * Fixed set of authentication phases: the view model starts at Initial and passes through Loading
 * to Completed, Cancelled or Error.
 */
package io.quasazo.agrelloid.android.ui.screens.main.auth

sealed class AuthenticationState {

    object Initial : AuthenticationState()

    object Loading : AuthenticationState()

    object Cancelled : AuthenticationState()

    object Completed : AuthenticationState()

    object Error : AuthenticationState()
}
