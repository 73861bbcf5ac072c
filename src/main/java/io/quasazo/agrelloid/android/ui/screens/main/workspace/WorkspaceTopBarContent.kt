/*
 * Composable wrapper that draws the workspace top bar from its stored state and handler.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.runtime.Composable

private class WorkspaceTopBarContent(
    private val state: WorkspaceState,
    private val handler: WorkspaceActionHandler,
) {
    @Composable
    operator fun invoke() {
        // The top-bar menu items come from rememberTopBarMenuItems, built from the same state and
        // handler.
        WorkspaceTopBar(
            state = state,
            handler = handler,
            actions = rememberTopBarMenuItems(state, handler),
        )
    }
}
