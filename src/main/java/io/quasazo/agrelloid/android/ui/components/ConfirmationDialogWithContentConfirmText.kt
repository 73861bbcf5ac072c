/*
 * A composable function object with a RowScope receiver that shows confirmButtonText as one Text
 * in normal font weight.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

private class ConfirmationDialogWithContentConfirmText(
    private val confirmButtonText: String
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // No color is passed here, so Text uses its own default color, unlike the matching cancel
        // text, which sets onSurface.
        Text(
            text = confirmButtonText,
            fontWeight = FontWeight.Normal,
        )
    }
}
