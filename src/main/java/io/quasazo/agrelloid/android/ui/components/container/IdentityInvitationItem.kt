/*
 * Renders one list row for a pending invitation, either to a container or to a workspace, inside
 * the invitation list UI. Both row composables share the same layout: a circular icon, then a
 * column with the bold name, an "Invited by" line and a dimmed role caption, then either a menu or
 * a spacer. Role enums become display labels through the private `text()` extensions at the end of
 * the file. The two rows differ in how they handle clicks. The container row is always clickable,
 * while the workspace row becomes clickable only when a handler is given.
 */
package io.quasazo.agrelloid.android.ui.components.container

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.HSpace
import io.quasazo.agrelloid.android.ui.components.Menu
import io.quasazo.agrelloid.android.ui.components.Caption
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.Subtitle2
import io.quasazo.agrelloid.android.ui.model.MenuItem
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.api.container.v3.WorkspaceMemberRole
import io.quasazo.api.mobile.model.ContainerInvitationDto
import io.quasazo.api.mobile.model.ContainerPartyRole
import io.quasazo.api.mobile.model.WorkspaceInvitationDto

@Preview
@Composable
private fun IdentityInvitationItemPreview() {
    QuasazoThemePreviewSurface {
        Column {
        }
    }
}

/**
 * The default `onClick` is an empty lambda, so `clickable` is always applied and the row shows
 * click feedback even when the caller passes no handler.
 */
@Composable
fun ContainerInvitationItem(
    modifier: Modifier = Modifier,
    invitation: ContainerInvitationDto,
    menuItems: List<MenuItem> = emptyList(),
    onClick: () -> Unit = {}
) {
    Row(
        modifier = modifier
            .clickable { onClick() }
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IdentityContainerInvitationIcon()

        // `weight(1f)` gives the text column all the width left after the icon and the trailing
        // element, so a long name is cut off with an ellipsis on one line instead of pushing the
        // menu out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Subtitle1(
                invitation.containerName,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Subtitle2(text = "Invited by ${ invitation.inviter.name }")
            // Medium content alpha dims the role caption relative to the name and inviter lines
            // above it.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                Caption(
                    text = invitation.role.text(),
                    fontWeight = FontWeight.Light
                )
            }
        }

        // When there are no menu items, the 16dp spacer keeps an end margin so the text does not
        // reach the row edge.
        if (menuItems.isNotEmpty()) {
            Menu(items = menuItems)
        } else {
            HSpace(16.dp)
        }
    }
}

@Composable
fun WorkspaceInvitationItem(
    modifier: Modifier = Modifier,
    invitation: WorkspaceInvitationDto,
    menuItems: List<MenuItem> = emptyList(),
    onClick: (() -> Unit)? = null
) {
    // `clickable` is attached only when `onClick` is non-null, so a row without a handler gets no
    // click feedback and no click semantics.
    Row(
        modifier = if (onClick != null) {
            modifier
                .clickable { onClick() }
        } else {
            modifier
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CircleShapeListItemIcon(
            modifier = Modifier.padding(8.dp),
            iconRes = R.drawable.ic_workspace,
        )

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Subtitle1(
                invitation.workspaceName,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Subtitle2(text = "Invited by ${ invitation.inviter.name }")
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                Caption(
                    text = invitation.role.text(),
                    fontWeight = FontWeight.Light
                )
            }
        }

        if (menuItems.isNotEmpty()) {
            Menu(items = menuItems)
        } else {
            HSpace(16.dp)
        }
    }
}

/**
 * The `when` has no `else` branch, so every constant of the role type needs its own branch for
 * this expression to compile.
 */
private fun ContainerPartyRole.text() = when (this) {
    ContainerPartyRole.SIGNER -> "Signer"
    ContainerPartyRole.VIEWER -> "Viewer"
}

/**
 * The labels do not repeat the constant names: `VIEWER` is shown as "Member" and `EDITOR` as
 * "Administrator".
 */
private fun WorkspaceMemberRole.text() = when (this) {
    WorkspaceMemberRole.VIEWER -> "Member"
    WorkspaceMemberRole.EDITOR -> "Administrator"
    WorkspaceMemberRole.OWNER -> "Owner"
}

/**
 * Uses the same 8dp-padded circular icon as the workspace row and differs only in the drawable.
 */
@Composable
private fun IdentityContainerInvitationIcon() {
    CircleShapeListItemIcon(
        modifier = Modifier.padding(8.dp),
        iconRes = R.drawable.ic_file_icon_outline1
    )
}
