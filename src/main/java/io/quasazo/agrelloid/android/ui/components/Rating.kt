/*
 * Draws a row of five rating icons that the user can tap. Each position gets its own drawable from
 * icon. It is tinted primary when rating reaches it and onSurface otherwise, and a tap reports its
 * 1-based position through onChange. Rating keeps no state of its own, so the caller must pass the
 * new value back in as rating before any tint changes.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface

@Preview
@Composable
private fun RatingPreview() {
    QuasazoThemePreviewSurface {
        // With rating 4, icons 1 to 4 take the primary tint and icon 5 takes onSurface.
        Rating(rating = 4)
    }
}

@Composable
fun Rating(
    modifier: Modifier = Modifier,
    rating: Int,
    onChange: (Int) -> Unit = {}
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center
    ) {
        for (i in 1..5) {
            // Each icon keeps its own interaction source, and the null indication removes the tap
            // ripple.
            val source = remember { MutableInteractionSource() }
            // A rating of 0 or below tints no icons, and a rating above 5 tints all five.
            val current = rating >= i

            Icon(
                painter = painterResource(icon(i)),
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp)
                    .clickable(
                        onClick = { onChange(i) },
                        interactionSource = source,
                        indication = null
                    ),
                tint = if (current) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface
            )
        }
    }
}

/**
 * Only 1 to 5 map to a drawable; any other number returns 0.
 */
private fun icon(num: Int): Int {
    return when (num) {
        1 -> R.drawable.ic_rate_icon_1
        2 -> R.drawable.ic_rate_icon_2
        3 -> R.drawable.ic_rate_icon_3
        4 -> R.drawable.ic_rate_icon_4
        5 -> R.drawable.ic_rate_icon_5
        else -> 0
    }
}
