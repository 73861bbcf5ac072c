/*
 * Builds a flat top app bar for screens using Compose Material. SimpleTopAppBar fills the title,
 * back-arrow and actions slots from plain values and callbacks, then hands them to
 * AdvancedTopAppBar. AdvancedTopAppBar passes any composable slots to Material's TopAppBar with
 * the theme's background colours.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.ui.model.MenuItem

@Composable
fun SimpleTopAppBar(
    title: String = "",
    subtitle: String = "",
    onTitleClick: (() -> Unit)? = null,
    onBackClicked: () -> Unit = {},
    menuItems: List<MenuItem> = listOf(),
) {
    AdvancedTopAppBar(
        title = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = onTitleClick != null) {
                        onTitleClick?.invoke()
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A long title is cut to one line ending in an ellipsis; the subtitle below it has
                // no such limit.
                H6(
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    text = title,
                )
                // An empty subtitle is the signal to leave the caption out entirely rather than
                // render an empty row.
                if (subtitle.isNotEmpty()) {
                    Caption(
                        textAlign = TextAlign.Start,
                        text = subtitle
                    )
                }
            }
        },
        navigationIcon = {
            IconButton(onClick = { onBackClicked() }) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "Back",
                )
            }
        },
        actions = {
            if (menuItems.isNotEmpty()) {
                Menu(items = menuItems)
            } else {
                // With no menu items, a 40 dp square fills the actions slot instead of leaving it
                // empty.
                Spacer(Modifier.size(40.dp))
            }
        },
    )
}

/**
 * A null navigationIcon is passed through unchanged, which leaves TopAppBar without a navigation
 * slot.
 */
@Composable
fun AdvancedTopAppBar(
    title: @Composable () -> Unit,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable () -> Unit
) {
    // Using the background and onBackground colours with zero elevation gives the bar the screen's
    // own colour and no shadow.
    TopAppBar(
        title = { title() },
        actions = { actions() },
        backgroundColor = MaterialTheme.colors.background,
        contentColor = MaterialTheme.colors.onBackground,
        elevation = 0.dp,
        navigationIcon = navigationIcon,
    )
}
