/*
 * Compose helpers for list-item icons. Each icon is a fixed 40dp square with 8dp padding, drawn
 * with the theme's controlNormal supplied as LocalContentColor. CircleShapeListItemIcon and
 * CircleShapeIcon also clip that square to a circle and fill it. AdvancedListItemIcon overlays up
 * to three optional 16dp badges on the corners of a main icon. The preview shows one main icon
 * with all three badges and one with only the bottom-end badge.
 */
package io.quasazo.agrelloid.android.ui.components.container

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.BaseIcon
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.backgroundHighlight
import io.quasazo.agrelloid.android.ui.theme.controlNormal

@Suppress("SpellCheckingInspection")
@Preview
@Composable
private fun ContainerIconPreview() = QuasazoThemePreviewSurface {
    Column {
        AdvancedListItemIcon(
            icon = {
                ListItemIcon(iconRes = R.drawable.ic_item_eur_outline)
            },
            modifier = Modifier.padding(8.dp),
            topStartIcon = {
                BaseIcon(
                    iconRes = R.drawable.ic_item_house,
                    modifier = it
                )
            },
            topEndIcon = {
                BaseIcon(
                    iconRes = R.drawable.ic_item_house,
                    modifier = it
                )
            },
            bottomEndIcon = {
                BaseIcon(
                    iconRes = R.drawable.ic_item_house,
                    modifier = it
                )
            }
        )

        AdvancedListItemIcon(
            icon = {
                ListItemIcon(iconRes = R.drawable.ic_item_eur_outline)
            },
            modifier = Modifier.padding(8.dp),
            bottomEndIcon = {
                BaseIcon(
                    iconRes = R.drawable.ic_item_house,
                    modifier = it
                )
            }
        )
    }
}

/**
 * The caller's modifier goes on the wrapping Box, not on the icon. Extra padding or size therefore
 * applies around the fixed 40dp icon, and the 8dp inner padding leaves a 24dp drawable area.
 */
@Composable
fun ListItemIcon(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
    ) {
        // Anything inside this block that reads LocalContentColor gets controlNormal instead of
        // the surrounding content color.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.controlNormal) {
            BaseIcon(
                iconRes = iconRes,
                modifier = Modifier.size(40.dp).padding(8.dp),
            )
        }
    }
}

@Composable
fun CircleShapeListItemIcon(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    backgroundColor: Color = MaterialTheme.colors.backgroundHighlight,
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
    ) {
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.controlNormal) {
            // Modifier order matters here. Clipping before background makes the fill circular, and
            // padding after background lets the fill cover the full 40dp while the drawable is
            // inset to 24dp.
            BaseIcon(
                iconRes = iconRes,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(backgroundColor)
                    .padding(8.dp),
            )
        }
    }
}

@Composable
fun CircleShapeIcon(
    modifier: Modifier = Modifier,
    icon: @Composable (iconModifier: Modifier) -> Unit,
    backgroundColor: Color = MaterialTheme.colors.backgroundHighlight,
    borderColor: Color = Color.Transparent,
) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
    ) {
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.controlNormal) {
            // The lambda must apply the modifier it receives, or none of the size, circle, border
            // or fill appears. The 3dp border sits inside the 8dp padding, so it never overlaps
            // the 24dp icon, and the default transparent border stays invisible.
            icon(
                Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .border(3.dp, borderColor, CircleShape)
                    .background(backgroundColor)
                    .padding(8.dp),
            )
        }
    }
}


/**
 * The Box sizes itself to its largest child, usually the main icon. Each 16dp badge is aligned to
 * its corner inside that area, so it overlaps the main icon's corner. A null badge lambda is
 * skipped.
 */
@Composable
fun AdvancedListItemIcon(
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
    topStartIcon: (@Composable (Modifier) -> Unit)? = null,
    topEndIcon: (@Composable (Modifier) -> Unit)? = null,
    bottomEndIcon: (@Composable (Modifier) -> Unit)? = null
) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
    ) {
        // The main icon is emitted first so that the badges, emitted after it, are drawn on top.
        icon()
        topStartIcon?.let {
            it(
                Modifier
                    .size(16.dp)
                    .align(Alignment.TopStart)
            )
        }
        topEndIcon?.let {
            it(
                Modifier
                    .size(16.dp)
                    .align(Alignment.TopEnd)
            )
        }
        bottomEndIcon?.let {
            it(
                Modifier
                    .size(16.dp)
                    .align(Alignment.BottomEnd)
            )
        }
    }
}
