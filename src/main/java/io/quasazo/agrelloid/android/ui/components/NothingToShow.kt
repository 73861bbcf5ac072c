/*
 * Shows a centered placeholder message for empty content, read from the nothing_to_show string
 * resource and drawn in the theme's secondary text color; the preview renders it inside the
 * theme's preview surface.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.secondaryText

@Preview
@Composable
private fun NothingToShowPreview() = QuasazoThemePreviewSurface {
    NothingToShow()
}

@Composable
fun NothingToShow(modifier: Modifier = Modifier) {
    // The caller's modifier goes to the Box, so its size decides where the centered text lands;
    // without a size the Box just wraps the text.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        H6(
            text = stringResource(R.string.nothing_to_show),
            color = MaterialTheme.colors.secondaryText,
        )
    }
}
