/*
 * Renders one row of a lazy inbox list, picking the invitation from a list by index. The item's
 * subtype chooses a container or a workspace invitation composable. Each row gets menu items built
 * from the shared action handler. Container rows also receive the dialog state and a remembered
 * navigation click.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.quasazo.agrelloid.android.ui.components.container.ContainerInvitationItem
import io.quasazo.agrelloid.android.ui.components.container.WorkspaceInvitationItem

internal class InboxInvitationItemContent(
    private val items: List<InboxInvitation>,
    private val state: InboxState,
    private val actionHandler: InboxActionHandler,
    private val navigationHandler: InboxScreenNavigationHandler,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Indexes straight into items, so the index must lie within the list the lazy list was
        // given; any other InboxInvitation subtype draws nothing.
        when (val item = items[index]) {
            is InboxInvitation.ContainerInvitationItem -> {
                ContainerInvitationItem(
                    containerInvitation = item.invitation,
                    menuItems = rememberContainerInvitationItemMenuItems(
                        containerInvitation = item.invitation,
                        dialogState = state.dialogState,
                        actionHandler = actionHandler,
                    ),
                    onNavigateToInvitation = remember(
                        navigationHandler,
                        item,
                    ) {
                        // Remembered against the handler and the item, so the click object is
                        // rebuilt only when either changes, not on every recomposition.
                        InboxInvitationNavigationClick(
                            navigationHandler = navigationHandler,
                            item = item,
                        )
                    },
                )
            }

            is InboxInvitation.WorkspaceInvitationItem -> {
                // Workspace rows get neither the dialog state nor a navigation click.
                WorkspaceInvitationItem(
                    workspaceInvitation = item.invitation,
                    menuItems = rememberWorkspaceInvitationItemMenuItems(
                        workspaceInvitation = item.invitation,
                        actionHandler = actionHandler,
                    ),
                )
            }

            else -> Unit
        }
    }
}
