/*
 * A controlled text field: the caller owns the query through value and onValueChange, and closing
 * is left to onClose. A FocusRequester, remembered across recompositions, is attached through the
 * modifier chain. A LaunchedEffect keyed on Unit asks for focus once when the bar enters
 * composition, not on each recomposition.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import io.quasazo.agrelloid.android.R

/**
 * One-line search field for a top bar; it takes focus when shown, and the close button calls
 * onClose (the caller leaves search and clears the query).
 */
@Composable
fun SearchBar(
    value: String,
    onValueChange: (String) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val focusRequester = remember { FocusRequester() }
    // The requester must be attached when requestFocus runs; the effect starts after the first
    // composition, by which time the modifier has been applied.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(focusRequester),
        placeholder = { Text("Search") },
        leadingIcon = { SearchIcon() },
        trailingIcon = {
            IconButton(onClick = onClose) {
                BaseIcon(iconRes = R.drawable.ic_close)
            }
        },
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent),
    )
}
