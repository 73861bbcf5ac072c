/*
 * Wraps the Material Checkbox and overrides only the checked colour with the theme's primary, so
 * it follows theme changes; unchecked and disabled colours keep the Material defaults.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Checkbox in the app's accent colour; a null onCheckedChange leaves the clicks to a parent.
 */
@Composable
fun QuasazoCheckBox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.primary),
    )
}
