/*
 * Draws a circular avatar that shows a short bold, centered text and can respond to taps.
 * SimpleAvatar wraps CircleShapeIcon in a Box, passes the text in as the icon content with
 * contentColor provided as the content color, and hands the background and border colors straight
 * through.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import io.quasazo.agrelloid.android.ui.components.container.CircleShapeIcon
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface

/**
 * Defaults are read in order, so backgroundColor comes from contentColorFor(contentColor); with
 * the default surface text color, the circle gets the theme's matching on-surface color.
 */
@Composable
fun SimpleAvatar(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)? = null,
    contentColor: Color = MaterialTheme.colors.surface,
    backgroundColor: Color = contentColorFor(contentColor),
    borderColor: Color = Color.Transparent,
) =
    Box(
        modifier = modifier.run {
            // The click modifier is added only when onClick is not null, so a null handler leaves
            // the avatar without click handling; the caller's modifier is kept either way.
            if (onClick != null) clickable(onClick = onClick) else this
        },
        contentAlignment = Alignment.TopStart,
    ) {
        // The icon lambda is given a Modifier by CircleShapeIcon, and the text adds
        // wrapContentSize to it.
        CircleShapeIcon(
            icon = {
                CompositionLocalProvider(LocalContentColor provides contentColor) {
                    // This sits inside a provider that sets LocalContentColor to contentColor, so
                    // anything here that reads that local uses the avatar's text color.
                    Subtitle2(
                        text = text,
                        modifier = it.wrapContentSize(),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                }
            },
            backgroundColor = backgroundColor,
            borderColor = borderColor,
        )
    }

@Preview
@Composable
private fun SimpleAvatarPreview() {
    QuasazoThemePreviewSurface {
        LazyRow {
            item {

            }
        }
    }
}
