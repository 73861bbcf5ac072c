/*
 * Wraps the two navigation callbacks behind named methods, so the screen never sees the raw
 * lambdas.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

/**
 * Where the space screen leads; MainNavGraph passes the callbacks (back, and a container by id).
 */
class SpaceScreenNavigationHandler(
    private val onSpacesClick: () -> Unit = {},
    private val onDocumentClicked: (String) -> Unit = {},
) {
    // Going back runs the spaces callback.
    fun navigateBack() = onSpacesClick()
    fun navigateToContainer(containerId: String) = onDocumentClicked(containerId)
}
