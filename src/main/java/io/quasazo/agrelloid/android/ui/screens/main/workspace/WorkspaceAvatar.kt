/*
 * Workspace avatars for Compose: WorkspaceAvatar draws a text avatar on the theme's workspace
 * background, with an outline colored by ownership. AddWorkspaceAvatar draws a plus icon in an
 * outlined circle. Both sit in the same centered, wrap-content Box with 8dp padding, so they keep
 * matching spacing. A preview renders the default avatar under each preview theme.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import io.quasazo.agrelloid.android.ui.components.SimpleAvatar
import io.quasazo.agrelloid.android.ui.components.container.AdvancedListItemIcon
import io.quasazo.agrelloid.android.ui.components.container.CircleShapeIcon
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.PreviewThemes
import io.quasazo.agrelloid.android.ui.theme.getWorkspaceBackground

/**
 * With isOwner left at its default false, the border color is transparent, so no outline shows.
 */
@Composable
fun WorkspaceAvatar(
    text: String,
    isOwner: Boolean = false
) {
    // The same wrapper as in AddWorkspaceAvatar, so both avatars get identical 8dp spacing.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        AdvancedListItemIcon(
            icon = {
                SimpleAvatar(
                    text = text,
                    backgroundColor = getWorkspaceBackground(MaterialTheme.colors),
                    contentColor = Color.White,
                    // the owner's workspace is outlined in the primary color
                    borderColor = if (isOwner) MaterialTheme.colors.primary else Color.Transparent
                )
            }
        )
    }
}

/**
 * The icon has a null contentDescription, so the plus icon itself gives accessibility services no
 * label.
 */
@Composable
fun AddWorkspaceAvatar() {
    Box(
        modifier = Modifier
            .wrapContentSize()
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        // The circle border takes the theme's onSurface color.
        CircleShapeIcon(
            icon = {
                Icon(
                    imageVector = Icons.Rounded.Add,
                    contentDescription = null
                )
            },
            borderColor = MaterialTheme.colors.onSurface
        )
    }
}

@PreviewThemes
@Composable
private fun WorkspaceAvatarPreview() {
    QuasazoThemePreviewSurface {
        // Only the default non-owner state is previewed.
        WorkspaceAvatar(text = "Workspace")
    }
}
