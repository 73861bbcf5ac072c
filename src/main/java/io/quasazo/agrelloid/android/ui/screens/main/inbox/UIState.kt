/*
 * Inbox screen states, where only Error carries data, namely the failing Throwable.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

sealed class UIState {
    object Idle : UIState()
    object Loading : UIState()
    object SpaceNotFound : UIState()

    class Error(val error: Throwable) : UIState()
}
