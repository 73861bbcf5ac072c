/*
 * Composable button content for a RowScope that shows the given OK label as a single Text in
 * normal font weight.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

private class SimpleAlertDialogButtonText(
    private val okButtonText: String,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // MaterialTheme.colors is read during composition, so the label takes the current theme's
        // onSurface color and updates when the theme changes.
        Text(
            text = okButtonText,
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Normal,
        )
    }
}
