/*
 * Screen outcomes as a sealed hierarchy: objects for fixed cases, classes carrying a created
 * container's id or a thrown error.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

sealed class UIState {
    object Idle : UIState()
    object Loading : UIState()
    object Deleted : UIState()
    object NotFound : UIState()
    object AccessDenied : UIState()
    class ContainerCreated(val containerId: String) : UIState()

    class Error(val error: Throwable) : UIState()
}
