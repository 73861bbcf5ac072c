/*
 * Builds an overflow menu in Compose: a trigger composable with a dropdown of MenuItem rows
 * anchored beside it. A MenuState instance carries the expanded flag. The trigger, the dismiss
 * callback and each row's click all write that flag, and the dropdown reads it. The overload
 * without a content parameter supplies an icon-button trigger and passes everything else to the
 * general overload.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ContentAlpha
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.quasazo.agrelloid.android.ui.model.MenuItem

/**
 * The MutableState is never reassigned, so .value returns the same MenuState instance on every
 * recomposition; expanded only sets its starting value.
 */
@Composable
fun rememberMenuState(
    expanded: Boolean = false
): MenuState = remember { mutableStateOf(MenuState(expanded)) }.value

@Composable
fun Menu(
    state: MenuState = rememberMenuState(),
    items: List<MenuItem> = emptyList(),
) {
    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.colors.onSurface,
        LocalContentAlpha provides ContentAlpha.medium,
    ) {
        Menu(
            state = state,
            items = items,
        ) {
            // Toggles rather than opens, so a second tap on the icon closes an open menu.
            IconButton(onClick = {
                state.expanded = !state.expanded
            }) {
                BaseIcon(iconRes = IconResource.More)
            }
        }
    }
}

@Composable
fun Menu(
    modifier: Modifier = Modifier,
    state: MenuState = rememberMenuState(),
    items: List<MenuItem> = emptyList(),
    alignment: Alignment = Alignment.TopEnd,
    content: @Composable () -> Unit,
) {
    // The caller's modifier is applied after wrapContentSize, so any size constraints it adds act
    // on the wrapped box, which is the anchor the dropdown positions against.
    Box(
            modifier = Modifier
                    .wrapContentSize(align = alignment)
                    .then(modifier),
            contentAlignment = Alignment.TopStart,
    ) {
        content()

        DropdownMenu(
            expanded = state.expanded,
            onDismissRequest = {
                state.expanded = false
            },
            modifier = Modifier.background(MaterialTheme.colors.surface),
        ) {
            // Each row closes the menu before running its own handler.
            items.forEach { item ->
                DropdownMenuItem(
                    onClick = {
                        state.expanded = false
                        item.onClick()
                    },
                ) {
                    CompositionLocalProvider(
                        LocalContentColor provides MaterialTheme.colors.onSurface,
                        LocalContentAlpha provides ContentAlpha.medium,
                    ) {
                        // Rows without an icon show only the title, with no leading 8 dp gap.
                        if (item.icon != null) {
                            BaseIcon(iconRes = item.icon)
                            HSpace(8.dp)
                        }
                        Subtitle1(item.title)
                    }
                }
            }
        }
    }
}
