/*
 * Wraps three navigation callbacks behind named methods for the workspace screen. The companion
 * stub gives previews a handler in which every call does nothing.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

/**
 * Where the workspace screen leads; MainNavGraph passes the callbacks (back, a space by id, and the
 * workspace in the web app by its id).
 */
class WorkspaceScreenNavigationHandler(
    private val onNavigateToSpaces: () -> Unit = {},
    private val navigateToSpace: (String) -> Unit = {},
    private val onDocumentClicked: (String) -> Unit = {},
) {
    fun navigateBack() = onNavigateToSpaces()
    fun navigateToSpaceView(spaceId: String) = navigateToSpace(spaceId)
    // The workspace id reaches the third constructor callback, which MainNavGraph binds to the web
    // app route.
    fun navigateToWebAppWorkspace(workspaceId: String) = onDocumentClicked(workspaceId)

    // The stub uses the constructor defaults, so each callback is an empty lambda.
    companion object {
        // For previews: every navigation does nothing.
        fun stub() = WorkspaceScreenNavigationHandler()
    }
}
