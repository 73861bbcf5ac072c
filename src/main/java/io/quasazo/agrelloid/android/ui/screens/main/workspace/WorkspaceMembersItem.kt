/*
 * Draws one row of a lazy list of workspace members, picked by index from the list given at
 * construction. It builds the row's menu from the member and the action handler. It then draws a
 * MemberItem whose subtitle and emoji styling depend on whether the entry is a pending invitation.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.quasazo.api.mobile.model.WorkspaceMemberDto
import io.quasazo.api.mobile.model.isInvitation

internal class WorkspaceMembersItem(
    private val items: List<WorkspaceMemberDto>,
    private val actionHandler: WorkspaceActionHandler,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val item = items[index]
        val menuItems = rememberMemberMenuItems(item, actionHandler)

        // An invitation shows who invited the member, blank when there is no inviter, and a
        // medium-alpha emoji background. An accepted member shows their email instead.
        if (item.isInvitation()) {
            MemberItem(
                modifier = Modifier.defaultMinSize(minHeight = 56.dp),
                name = item.name,
                subtitle = "Invited by ${item.inviter?.name ?: ""}",
                role = item.role.text(),
                imageEmoji = item.initials,
                isMe = item.isMe,
                emojiBackgroundAlpha = ContentAlpha.medium,
                menuItems = menuItems,
            )
        } else {
            MemberItem(
                modifier = Modifier.defaultMinSize(minHeight = 56.dp),
                name = item.name,
                subtitle = item.email,
                role = item.role.text(),
                imageEmoji = item.initials,
                isMe = item.isMe,
                menuItems = menuItems,
            )
        }
    }
}
