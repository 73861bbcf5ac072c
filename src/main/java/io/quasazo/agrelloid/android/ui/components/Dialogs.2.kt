package io.quasazo.agrelloid.android.ui.components

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.PreviewThemes

/**
 * Generic dialog, which asks for a confirmation.
 */
@Composable
fun ConfirmationDialog(
	title: String,
	text: String,
	confirmButtonText: String = stringResource(R.string.btn_confirm),
	onConfirm: () -> Unit = {},
	cancelButtonText: String = stringResource(R.string.btn_cancel),
	onCancel: () -> Unit = {},
	cancellable: Boolean = true
) {
	// Back press and outside taps reach onCancel only when cancellable, but both buttons always
	// call their callbacks. The dialog stays shown while composed, so callers must stop composing
	// it from these callbacks.
	AlertDialog(
		title = { Text(title) },
		text = { Text(text) },
		dismissButton = {
			TextButton(onClick = { onCancel() }) {
				Text(cancelButtonText)
			}
		},
		confirmButton = {
			TextButton(onClick = { onConfirm() }) {
				Text(confirmButtonText)
			}
		},
		onDismissRequest = { if (cancellable) onCancel() },
		backgroundColor = MaterialTheme.colors.surface,
		contentColor = MaterialTheme.colors.onSurface
	)
}

@Suppress("unused")
@PreviewThemes
@Composable
private fun SimpleInputDialogPreview() {
	QuasazoThemePreviewSurface {
		// The callbacks keep their no-op defaults, so no button closes this preview.
		ConfirmationDialog(
			title = "Confirmation required",
			text = "What a length of text, wow!",
			cancelButtonText = "Don't dare to"
		)
	}
}
