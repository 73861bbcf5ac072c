/*
 * Renders one file row of a container listing: an icon chosen from the file name's extension, the
 * name, a rounded-down size label and an optional menu. ContainerFileItem calls fileTypeIcon,
 * which lowercases the name and passes its extension to getExtensionIcon, and
 * byteCountToDisplaySize, which builds the size text. The size label is remembered per size value,
 * so it is rebuilt only when size changes.
 */
package io.quasazo.agrelloid.android.ui.components.container

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.BaseIcon
import io.quasazo.agrelloid.android.ui.components.Menu
import io.quasazo.agrelloid.android.ui.components.Body1
import io.quasazo.agrelloid.android.ui.components.Subtitle2
import io.quasazo.agrelloid.android.ui.components.HSpace
import io.quasazo.agrelloid.android.ui.model.MenuItem
import io.quasazo.agrelloid.android.ui.theme.getBackgroundHighlight
import io.quasazo.agrelloid.android.ui.theme.getControlNormal
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface

@Composable
fun ContainerFileItem(
    modifier: Modifier = Modifier,
    name: String,
    size: Long,
    menuItems: List<MenuItem> = listOf(),
    onClick: () -> Unit = {}
) {
    var isFavourite by remember { mutableStateOf(false) }
    // Keyed on size, so a new size value rebuilds the label while an unchanged size reuses the
    // cached string across recompositions.
    val sizeString by remember(size) { derivedStateOf { "Size: ${byteCountToDisplaySize(size)}" } }

    val iconResId = fileTypeIcon(name)
    // The whole 68dp row is the click target for onClick, apart from the menu's own items.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .height(68.dp)
            .background(MaterialTheme.colors.getBackgroundHighlight())
            .clickable(onClick = onClick)
    ) {

        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.getControlNormal()) {
            BaseIcon(
                Modifier
                    .size(40.dp)
                    .padding(8.dp),
                iconResId
            )
        }


        // Weight 1 gives the text column all width left over after the icon and menu, which keeps
        // the menu at the row's end; long names wrap to two lines and then end in an ellipsis.
        Column(modifier = Modifier.weight(1f)) {
            Body1(text = name, maxLines = 2, overflow = TextOverflow.Ellipsis)
            CompositionLocalProvider(
                LocalContentAlpha provides ContentAlpha.medium
            ) {
                Subtitle2(text = sizeString)
            }
        }

        // An empty list draws neither the spacer nor the menu.
        if (menuItems.isNotEmpty()) {
            HSpace(8.dp)
            Menu(items = menuItems)
        }
    }

}

private fun fileTypeIcon(name: String): Int {
    // Lowercasing makes matching case-insensitive, e.g. "Book.PDF" gives "pdf"; a name with no dot
    // yields the whole lowercased name, so "README" gets the generic icon.
    val fileType = name.lowercase().substringAfterLast(".")
    return getExtensionIcon(fileType)
}

/**
 * Unlisted extensions, including the empty one left by a trailing dot, fall to the generic file
 * icon.
 */
private fun getExtensionIcon(ext: String) = when (ext) {
    "bmp",
    "gif",
    "jpg",
    "png",
    "svg",
    "jpeg",
    "tiff" -> R.drawable.ic_file_image_icon_outline_small_24 // image

    "doc",
    "odt",
    "rtf",
    "txt",
    "docx",
    "html", -> R.drawable.ic_file_file_icon_outline_small_24 // text

    "ods",
    "xls",
    "xlsx", -> R.drawable.ic_file_excell_icon_outline_small_24 // excell

    "pdf" -> R.drawable.ic_file_pdf_icon_outline_small_24
    else -> R.drawable.ic_file_icon_outline1
}

@Composable
@Preview
private fun ContainerFileItemPreview() {
    QuasazoThemePreviewSurface {

        ContainerFileItem(
            name = "Book.pdf",
            size = 1206029,
        )
    }
}

/**
 * Picks the largest of GB, MB or KB with at least one whole unit, using truncating integer
 * division: 1206029 bytes is about 1.15 MB and shows as "1 MB", while 1023 shows as "1023 bytes".
 */
private fun byteCountToDisplaySize(size: Long): String {
    return when {
        size / (1024 * 1024 * 1024) > 0 -> "${size / (1024 * 1024 * 1024)} GB"
        size / (1024 * 1024) > 0 -> "${size / (1024 * 1024)} MB"
        size / 1024 > 0 -> "${size / 1024} KB"
        else -> "$size bytes"
    }
}
