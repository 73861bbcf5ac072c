/*
 * Models the code confirmation flow as a closed set of states: idle, loading, success, or one of
 * four errors. Unknown wraps any unclassified throwable, and two helpers test for loading and
 * success.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding.code

sealed class CodeConfirmationState {

    object Initial : CodeConfirmationState()

    object Loading : CodeConfirmationState()

    object Success : CodeConfirmationState()

    sealed class Error : CodeConfirmationState() {
        class Unknown(val cause: Throwable) : Error()

        object Expired : Error()
        object Conflict : Error()
        object NotFound : Error()
    }
}

fun CodeConfirmationState.isLoading(): Boolean = this is CodeConfirmationState.Loading

fun CodeConfirmationState.isSuccess(): Boolean = this is CodeConfirmationState.Success
