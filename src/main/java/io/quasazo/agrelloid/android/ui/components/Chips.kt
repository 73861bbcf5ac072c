/*
 * Defines two clickable Compose chips that show a text label and an optional leading icon, plus a
 * preview of the filled one. Both pass the caller's click handler to a Material Chip, place any
 * icon in a 16dp box inset 2dp from the start, and draw the label with Body2. IconChip fills its
 * background with the theme's highlight colour, while OutlinedIconChip has a transparent fill and
 * a thin border instead.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.backgroundHighlight
import io.quasazo.agrelloid.android.ui.theme.controlNormal

@Preview
@Composable
fun IconChipPreview() {
    QuasazoThemePreviewSurface {
        // No icon is passed here, so the preview shows only the text label.
        IconChip(text = "Sales architecture")
    }
}

/**
 * The default onClick is a no-op, so a chip without a handler still reacts to taps but does
 * nothing.
 */
@Composable
fun IconChip(
    text: String,
    icon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    Chip(
        onClick = onClick,
        colors = ChipDefaults.chipColors(
            backgroundColor = MaterialTheme.colors.backgroundHighlight
        ),
        // The leading icon slot is always set; it stays empty when no icon is given
        leadingIcon = {
            if (icon != null) {
                // The fixed 16dp size and 2dp start padding give every icon the same footprint.
                Box(
                    Modifier
                        .padding(start = 2.dp)
                        .size(16.dp)
                ) {
                    icon()
                }
            }
        }
    ) {
        Body2(text)
    }
}

/**
 * The layout matches IconChip; only the styling differs, using a 0.5dp border in controlNormal at
 * 60% alpha over a transparent fill.
 */
@Composable
fun OutlinedIconChip(
    text: String,
    icon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    Chip(
        onClick = onClick,
        border = BorderStroke(
            0.5.dp,
            MaterialTheme.colors.controlNormal.copy(alpha = 0.6f)
        ),
        colors = ChipDefaults.chipColors(
            backgroundColor = Color.Transparent
        ),
        // The leading icon slot is always set; it stays empty when no icon is given
        leadingIcon = {
            if (icon != null) {
                Box(
                    Modifier
                        .padding(start = 2.dp)
                        .size(16.dp)
                ) {
                    icon()
                }
            }
        }
    ) {
        Body2(text)
    }
}
