/*
 * Renders the container at the given index as a ContainerItem row, with a menu built from its id,
 * allowed actions and the shared dialog state, and a click that opens its document view.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.quasazo.agrelloid.android.ui.components.container.ContainerItem
import io.quasazo.api.mobile.model.ContainerListItemDto

@Composable
private fun LazyItemScope.InboxContainerItem(
    index: Int,
    items: List<ContainerListItemDto>,
    state: InboxState,
    navigationHandler: InboxScreenNavigationHandler,
) {
    // The index must lie within items, or this lookup throws.
    val dto = items[index]
    ContainerItem(
        title = dto.name,
        outputType = dto.outputType,
        createdAt = dto.createdAt,
        signedAt = dto.signedAt,
        status = dto.status,
        menuItems = rememberContainerItemMenuItems(
            containerId = dto.id,
            dialogState = state.dialogState,
            allowedActions = dto.allowedActions,
        ),
        onClickItem = {
            navigationHandler.navigateToDocumentView(dto.id)
        },
    )
}
