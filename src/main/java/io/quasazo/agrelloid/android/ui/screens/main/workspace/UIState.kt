/*
 * Screen states for loading a workspace; only Error carries data, the throwable that caused the
 * failure.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

sealed class UIState {
    object Idle : UIState()

    object Loading : UIState()

    object NotFound : UIState()

    object ActiveSubscriptionRequired : UIState()

    object SubscriptionLimitReached : UIState()

    class Error(
        val error: Throwable
    ) : UIState()
}
