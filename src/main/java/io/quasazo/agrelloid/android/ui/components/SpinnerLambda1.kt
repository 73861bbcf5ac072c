package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Sample content showing a [Spinner] with two role options.
 * The selected index starts at -1 and is updated on every selection.
 */
internal val spinnerSampleContent: @Composable () -> Unit = {
    var selectedIndex by remember { mutableStateOf(-1) }
    Spinner(
        Modifier.width(140.dp).padding(8.dp),
        listOf("Signer", "Viewer"),
        selectedIndex
    ) { selectedIndex = it }
}
