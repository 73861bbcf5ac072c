/*
 * Renders the rows and small parts of the workspace screen's tabs. Member rows get their menu from
 * the action handler. Folder rows get theirs from the screen's dialog state and open the space
 * through the navigation handler. Invitations and members share one row layout and differ only in
 * subtitle and opacity. The footers delegate to spacer composables defined in this package.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.BaseIcon
import io.quasazo.agrelloid.android.ui.components.FolderItem
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.Subtitle2
import io.quasazo.api.mobile.model.SpaceListItemDto
import io.quasazo.api.mobile.model.WorkspaceMemberDto
import io.quasazo.api.mobile.model.isInvitation

// Pieces of the workspace screen: tab title, inactive banner text, list rows and list footers.

@Composable
internal fun WorkspaceTabTitleContent(tabs: Tabs) {
    // The label comes from a string resource on the enum, so it follows the device language.
    Subtitle1(
        text = stringResource(id = tabs.labelRes),
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center
    )
}

@Composable
internal fun WorkspaceInactiveCardContent() {
    // The icon and the two text lines sit side by side, centred vertically with 8 dp between them.
    Row(
        modifier = Modifier.padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        BaseIcon(iconRes = R.drawable.ic_notification_info)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Both lines are fixed English text, not resources.
            Subtitle1(
                text = "Workspace has no active subscription",
                fontWeight = FontWeight.Bold,
            )
            Subtitle2(
                text = "Check here to open web app for more info"
            )
        }
    }
}

/**
 * A member row; an invitation shows its inviter instead of an email and is dimmed.
 */
@Composable
internal fun WorkspaceMemberRowContent(member: WorkspaceMemberDto, actionHandler: WorkspaceActionHandler) {
    // The menu is built from this member and the handler. What it offers for a member or an
    // invitation is decided there.
    val menuItems = rememberMemberMenuItems(member, actionHandler)
    // The row keeps at least 56 dp but can grow with its text. For an invitation whose inviter is
    // null the subtitle reads just "Invited by " with nothing after it. Medium alpha dims the
    // whole row to mark the pending state.
    MemberItem(
        modifier = Modifier.defaultMinSize(minHeight = 56.dp),
        title = member.name,
        subtitle = if (member.isInvitation()) "Invited by ${member.inviter?.name ?: ""}" else member.email,
        caption = member.role.text(),
        initials = member.initials,
        isMe = member.isMe,
        contentAlpha = if (member.isInvitation()) ContentAlpha.medium else ContentAlpha.high,
        menuItems = menuItems,
    )
}

/**
 * A folder row; a click opens the space.
 */
@Composable
internal fun WorkspaceFolderRowContent(
    space: SpaceListItemDto,
    state: WorkspaceState,
    handler: WorkspaceScreenNavigationHandler,
) {
    // Folder rows are fixed at 56 dp, unlike member rows, which only have a minimum height. The
    // trailing lambda is the row's click and opens the space by its id.
    FolderItem(
        modifier = Modifier.height(56.dp),
        item = space,
        menuItems = rememberFolderMenuItems(space, state.dialogState)
    ) { handler.navigateToSpaceView(space.id) }
}

// The footers keep the last row clear of the floating buttons.
@Composable
internal fun LazyItemScope.WorkspaceMembersFooterContent() = WorkspaceItemSpacerAt443()

/**
 * The two footers use different spacers, so each tab leaves its own gap below the last row.
 */
@Composable
internal fun LazyItemScope.WorkspaceFoldersFooterContent() = WorkspaceItemSpacerAt554()
