/*
 * Renders a single-choice selector: a full-width row shows the chosen label, and clicking it flips
 * the expanded flag of a remembered menu state shared with Menu, which receives one MenuItem per
 * string. Each item's action reports its list position through onChange, so the caller owns the
 * selection and passes it back as selectedItemIndex.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import io.quasazo.agrelloid.android.ui.model.MenuItem
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.controlNormal

@Preview (showBackground = true)
@Composable
fun SpinnerPreview() {
    QuasazoThemePreviewSurface {

    }
}

@Composable
fun Spinner(
    modifier: Modifier = Modifier,
    items: List<String> = emptyList(),
    selectedItemIndex: Int = 0,
    selectText: String = "-- Select --",
    onChange: (index: Int) -> Unit = {}
) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // The state is remembered across recompositions, and the same object is handed to Menu and
        // toggled by the row below.
        val menuState = rememberMenuState(false)
        // Items are rebuilt on every recomposition, and each lambda captures its own index, so
        // picking the third string calls onChange(2).
        val menuItems = items.mapIndexed { index, s ->
            MenuItem(s, {
                onChange(index)
            })
        }
        Menu(Modifier.fillMaxWidth(), menuState, menuItems, Alignment.TopStart, content = {
            Row (modifier = Modifier
                .fillMaxWidth()
                .clickable { menuState.expanded = !menuState.expanded },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                // An index outside items.indices, such as the default 0 with an empty list, or -1,
                // falls back to selectText instead of throwing.
                Subtitle1(
                    text = if (selectedItemIndex in items.indices) items[selectedItemIndex] else selectText,
                    modifier = Modifier.weight(1.0f),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Visible,
                    maxLines = 1
                )
                CompositionLocalProvider(
                    LocalContentColor provides MaterialTheme.colors.controlNormal
                    ) {
                }
            }
        })
    }
}
