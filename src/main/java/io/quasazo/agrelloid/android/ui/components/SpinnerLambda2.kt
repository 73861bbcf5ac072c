package io.quasazo.agrelloid.android.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable

/**
 * Dropdown arrow icon used by the spinner.
 */
internal val spinnerDropDownIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
}
