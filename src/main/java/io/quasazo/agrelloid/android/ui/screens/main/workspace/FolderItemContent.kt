/*
 * Renders one folder row of a lazy list by index: it reads the folder from the captured list,
 * builds its menu from the shared dialog state, and draws a fixed-height row whose click opens
 * that folder's space view.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.ui.components.FolderItem
import io.quasazo.api.mobile.model.SpaceListItemDto

private class FolderItemContent(
    private val items: List<SpaceListItemDto>,
    private val state: WorkspaceState,
    private val navigationHandler: WorkspaceScreenNavigationHandler
) {

    @Composable
    fun LazyItemScope.Item(index: Int) {
        // The index must lie within items, or this lookup throws.
        val item = items[index]
        val menuItems = rememberFolderMenuItems(item, state.dialogState)
        FolderItem(
            modifier = Modifier.height(56.dp),
            item = item,
            menuItems = menuItems
        ) { navigationHandler.navigateToSpaceView(item.id) }
    }
}
