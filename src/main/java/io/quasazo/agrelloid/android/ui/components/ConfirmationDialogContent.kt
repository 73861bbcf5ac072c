/*
 * Builds a confirmation dialog's layout in Compose: a padded block with the bold title and the
 * caller's content, then a row with cancel and confirm text buttons. Texts, callbacks and the
 * confirm-enabled flag come in through the constructor and invoke() only reads them, so it must be
 * called from composition.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

private class ConfirmationDialogContent(
    private val title: String,
    private val content: @Composable ColumnScope.() -> Unit,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
    private val confirmButtonEnabled: Boolean,
    private val cancelButtonText: String,
    private val confirmButtonText: String,
) {
    @Composable
    operator fun invoke() {

        Column {
            // The 16.dp padding covers only the title and content block; the button row below uses
            // its own smaller 4.dp inset.
            Column(modifier = Modifier.padding(16.dp)) {
                Body1(title, fontWeight = FontWeight.Bold)
                VSpace(16.dp)
                // This runs in ColumnScope, so the caller's content stacks vertically under the
                // title and its spacer.
                content()
            }
            Row(
                modifier = Modifier.padding(4.dp),
                horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // pushes the buttons to the end of the row
                WSpace()
                TextButton(onClick = onCancel) {
                    Text(text = cancelButtonText)
                }
                // Confirm stays on screen when disabled: with confirmButtonEnabled false it
                // ignores clicks and draws onSurface at 0.6 alpha instead of full color.
                TextButton(
                    onClick = onConfirm,
                    enabled = confirmButtonEnabled,
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = MaterialTheme.colors.onSurface,
                        disabledContentColor = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
                    )
                ) {
                    Text(text = confirmButtonText)
                }
            }
        }
    }
}
