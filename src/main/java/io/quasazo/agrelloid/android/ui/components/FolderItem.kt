/*
 * Draws one space list entry as a clickable row: folder icon, the item's name on one ellipsized
 * line, then a menu or a fixed gap.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.ui.model.MenuItem
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.primaryText
import io.quasazo.api.mobile.model.SpaceListItemDto
import java.time.Instant

/**
 * Both timestamps use Instant.now() and menuItems stays empty, so the preview shows the row with
 * the trailing gap.
 */
@Preview
@Composable
private fun FolderItemPreview() {
    QuasazoThemePreviewSurface {
        FolderItem(item = SpaceListItemDto("some-domain", "Name", Instant.now(), Instant.now(), allowedActions = emptySet()))
    }
}

@Composable
fun FolderItem(
    modifier: Modifier = Modifier,
    item: SpaceListItemDto,
    menuItems: List<MenuItem> = emptyList(),
    onClick: () -> Unit = {}
) {
    // clickable is applied before defaultMinSize, so the touch area covers the full row of at
    // least 48dp.
    Row(
        modifier = modifier
            .clickable { onClick() }
            .defaultMinSize(minHeight = 48.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        FolderIcon()
        // Only the name gets primaryText as content color; the icon and menu keep the surrounding
        // color.
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colors.primaryText
        ) {
            // weight(1f) gives the name all leftover width, so long names ellipsize instead of
            // pushing the menu off.
            Column(modifier = Modifier.weight(1f)) {
                Subtitle1(text = item.name, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        if (menuItems.isNotEmpty())
            Menu(items = menuItems)
        else
            HSpace(16.dp)
    }
}
