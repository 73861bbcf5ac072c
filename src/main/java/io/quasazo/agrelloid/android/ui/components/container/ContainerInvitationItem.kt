/*
 * Renders one row for a pending invitation: an avatar built from initials, a text column with the
 * email, role and inviter, and an optional trailing menu. The public composable lays out the row
 * and hands the avatar to a private helper, and a preview shows the row with sample data inside
 * the theme surface.
 */
package io.quasazo.agrelloid.android.ui.components.container

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.ui.components.Caption
import io.quasazo.agrelloid.android.ui.components.HSpace
import io.quasazo.agrelloid.android.ui.components.Menu
import io.quasazo.agrelloid.android.ui.components.SimpleAvatar
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.Subtitle2
import io.quasazo.agrelloid.android.ui.model.MenuItem
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.secondaryText

@Composable
fun ContainerInvitationItem(
    modifier: Modifier = Modifier,
    email: String,
    initials: String,
    invitedBy: String,
    role: String = "Signer",
    menuItems: List<MenuItem> = emptyList()
) {
    var menuExpanded by remember { mutableStateOf(false) }
    // The caller's modifier comes first and the 60dp minimum height is added after it, so the row
    // is never shorter than 60dp even when its text is.
    Row(
        modifier = modifier.defaultMinSize(minHeight = 60.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        InvitationIcon(initials = initials)
        // Weight 1f gives the text column all width left after the avatar, which pushes any menu
        // to the row's end.
        Column(Modifier.weight(1f), Arrangement.Top, Alignment.Start) {
            // One line with ellipsis keeps a long address from wrapping and stretching the row.
            Subtitle1(email, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Subtitle2(role, color = MaterialTheme.colors.secondaryText)
            Caption("Invited by: $invitedBy",
                fontWeight = FontWeight.Light, color = MaterialTheme.colors.secondaryText)
        }

        // With the default empty list, both the menu and its 8dp gap are left out, so the text
        // runs to the row's edge.
        if (menuItems.isNotEmpty()) {
            HSpace(8.dp)
            Menu(items = menuItems)
        }
    }
}

@Composable
private fun InvitationIcon(initials: String) {
    Box(Modifier.wrapContentSize().padding(8.dp), Alignment.Center) {
        SimpleAvatar(text = initials)
    }
}

@Composable
@Preview("Container invitation item")
private fun ContainerInvitationItemPreview() {
    QuasazoThemePreviewSurface {
        // Role and menu use their defaults here, so the preview shows "Signer" and no menu.
        ContainerInvitationItem(
            email = "jane.doe@mail.example",
            initials = "JD",
            invitedBy = "john.roe@mail.example"
        )
    }
}
