/*
 * A composable function object with a RowScope receiver that shows cancelButtonText as one Text,
 * using the Material theme's onSurface color and normal font weight.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

private class ConfirmationDialogWithContentCancelText(
    private val cancelButtonText: String
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        Text(
            text = cancelButtonText,
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Normal,
        )
    }
}
