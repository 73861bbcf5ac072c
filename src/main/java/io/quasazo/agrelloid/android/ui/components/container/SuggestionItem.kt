/*
 * Draws a fixed-height, clickable suggestion row made of an optional leading icon and a column
 * with a bold title over a dimmed hint. SuggestionItem builds the row and hands the icon to a
 * private wrapper that pads ListItemIcon. A themed preview shows one sample item.
 */
package io.quasazo.agrelloid.android.ui.components.container

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.Subtitle2
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.PreviewThemes

@Composable
fun SuggestionItem(
    modifier: Modifier = Modifier,
    title: String,
    hint: String,
    @DrawableRes iconRes: Int?,
    onClick: () -> Unit = {},
) {
    // The caller's modifier comes first, so the fixed 60dp height and the click handler always
    // apply, and the whole row is the touch target.
    Row(
        modifier = modifier
            .height(60.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null icon leaves out the icon slot and its padding, so the text starts at the row's
        // leading edge.
        if (iconRes != null) {
            SuggestionIcon(iconRes)
        }
        // The weight gives the column all the width left after the icon, which is where a long
        // title gets cut with an ellipsis.
        Column(modifier = Modifier.weight(1f)) {
            Subtitle1(
                title,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The medium alpha dims any content under it that reads LocalContentAlpha, which sets
            // the hint below the title.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                Subtitle2(hint)
            }
        }
    }
}

@Composable
private fun SuggestionIcon(
    @DrawableRes iconRes: Int,
) {
    // The 8dp padding keeps the icon apart from the row edge and the text.
    ListItemIcon(
        modifier = Modifier.padding(8.dp),
        iconRes = iconRes,
    )
}

@PreviewThemes
@Composable
private fun SuggestionItemPreview() = QuasazoThemePreviewSurface {
    SuggestionItem(
        title = "Recreate device",
        hint = "Resty-merty",
        iconRes = R.drawable.ic_phone,
    )
}
