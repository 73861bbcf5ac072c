/*
 * Sealed states: Error carries a Throwable, and WorkspaceCreated carries a workspace id string.
 */
package io.quasazo.agrelloid.android.ui.screens.main.home

sealed class UIState {
    object Idle : UIState()
    object Loading : UIState()
    class Error(val error: Throwable) : UIState()
    class WorkspaceCreated(val workspaceId: String) : UIState()
}
