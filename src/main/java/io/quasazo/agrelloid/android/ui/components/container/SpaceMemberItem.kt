/*
 * Renders one member row: an initials avatar, then the member's name, username and role stacked in
 * a column, then an optional trailing menu. SpaceMemberItem draws the avatar through the private
 * SpaceMemberIcon and passes its MenuItem list straight to Menu. The sample function builds one
 * row with three icon-bearing menu items inside the preview theme surface.
 */
package io.quasazo.agrelloid.android.ui.components.container

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.Caption
import io.quasazo.agrelloid.android.ui.components.HSpace
import io.quasazo.agrelloid.android.ui.components.Menu
import io.quasazo.agrelloid.android.ui.components.SimpleAvatar
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.Subtitle2
import io.quasazo.agrelloid.android.ui.model.MenuItem
import io.quasazo.agrelloid.android.ui.model.withIcon
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface

@Composable
private fun SpaceMemberItemPreview() {
    QuasazoThemePreviewSurface {
        SpaceMemberItem(name = "Alex Sample", username = "asample", initials = "AS", role = "Signer",
            menuItems = listOf(
                MenuItem(
                    title = "Unlink",
                    onClick = {}
                ).withIcon(R.drawable.ic_link_off_24),
                MenuItem(
                    title = "Change Role",
                    onClick = {}
                ).withIcon(R.drawable.ic_baseline_sync_24),
                MenuItem(
                    title = "Ask to Sign",
                    onClick = {}
                ).withIcon(R.drawable.ic_twotone_fact_check_24)
            )
        )
    }
}

/**
 * role defaults to "Signer" and menuItems to an empty list, so a call without menuItems draws no
 * menu.
 */
@Composable
fun SpaceMemberItem(
    modifier: Modifier = Modifier,
    name: String,
    username: String,
    initials: String,
    role: String = "Signer",
    menuItems: List<MenuItem> = emptyList(),
) {
    var menuState by remember { mutableStateOf(false) }

    // The row has a fixed 68 dp height, and each child is centred vertically within it.
    Row(
        modifier = modifier.height(68.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SpaceMemberIcon(initials = initials)
        // A weight of 1f gives the text column all the width left over after the avatar and menu,
        // which pushes the menu to the row's end edge.
        Column(
            modifier = Modifier.weight(weight = 1f),
        ) {
            // Only the name is limited to one line with an ellipsis.
            Subtitle1(text = name, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 1)
            // Medium alpha dims both the username and the role below the full-alpha name.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                Subtitle2(text = username)
                Caption(text = role)
            }
        }
        // With an empty list, neither the spacer nor the menu is added, and the column stretches
        // to the row's edge.
        if (menuItems.isNotEmpty()) {
            HSpace(8.dp)
            Menu(items = menuItems)
        }
    }
}

@Composable
private fun SpaceMemberIcon(initials: String) {
    // wrapContentSize comes before padding, so the box sizes to the avatar plus 8 dp on each side.
    Box(
        modifier = Modifier
            // 8 dp padding around the avatar
            .wrapContentSize()
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        SimpleAvatar(text = initials)
    }
}
