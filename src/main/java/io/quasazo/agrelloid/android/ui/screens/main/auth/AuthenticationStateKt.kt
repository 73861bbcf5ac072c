/*
 * Type-check helpers for AuthenticationState, each true only for its own object. isFinished groups
 * the three outcomes that follow a request.
 */
@file:JvmName("AuthenticationStateKt")

package io.quasazo.agrelloid.android.ui.screens.main.auth

fun AuthenticationState.isError(): Boolean {
    return this is AuthenticationState.Error
}

fun AuthenticationState.isCompleted(): Boolean {
    return this is AuthenticationState.Completed
}

fun AuthenticationState.isCancelled(): Boolean {
    return this is AuthenticationState.Cancelled
}

fun AuthenticationState.isInitial(): Boolean {
    return this is AuthenticationState.Initial
}

fun AuthenticationState.isLoading(): Boolean {
    return this is AuthenticationState.Loading
}

fun AuthenticationState.isFinished(): Boolean {
    // True for Cancelled, Completed or Error. False for Initial and Loading, which are the states
    // before or during a request.
    return (isCancelled() || isCompleted()) || isError()
}
