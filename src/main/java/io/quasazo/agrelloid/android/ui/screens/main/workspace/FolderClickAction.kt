/*
 * Callback that, when invoked, navigates to the space view for the captured folder item's id.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import io.quasazo.api.mobile.model.SpaceListItemDto

private class FolderClickAction(
    private val navigationHandler: WorkspaceScreenNavigationHandler,
    private val item: SpaceListItemDto
) : () -> Unit {
    override fun invoke() {
        navigationHandler.navigateToSpaceView(item.id)
    }
}
