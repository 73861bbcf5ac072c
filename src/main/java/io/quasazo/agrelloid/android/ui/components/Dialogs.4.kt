package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import io.quasazo.agrelloid.android.R

/**
 * Dialog with no buttons, so a dismiss request is the only built-in way out. The dialog stays
 * shown while it is composed, so the caller must stop composing it, usually from onCancel.
 */
@Composable
fun DialogWithContent(
    title: String,
    onCancel: () -> Unit = {},
    cancellable: Boolean = true,
    content: @Composable ColumnScope.() -> Unit
) {
    // Rebuilt only when cancellable or onCancel changes. When cancellable is false, back press and
    // outside taps do nothing and the dialog stays open.
    val onDismissRequest = remember(cancellable, onCancel) { { if (cancellable) onCancel() } }
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(
            shape = RoundedCornerShape(4.dp)
        ) {
            DialogWithContentBody(title, content)
        }
    }
}

/**
 * The default button labels come from string resources, so they follow the device locale.
 */
@Composable
fun ConfirmationDialogWithContent(
    title: String,
    confirmButtonText: String = stringResource(R.string.btn_confirm),
    confirmButtonEnabled: Boolean = true,
    onConfirm: () -> Unit = {},
    cancelButtonText: String = stringResource(R.string.btn_cancel),
    onCancel: () -> Unit = {},
    cancellable: Boolean = true,
    content: @Composable ColumnScope.() -> Unit
) {
    val onDismissRequest = remember(cancellable, onCancel) { { if (cancellable) onCancel() } }
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(
            shape = RoundedCornerShape(4.dp)
        ) {
            ConfirmationDialogWithContentBody(
                title = title,
                content = content,
                onCancel = onCancel,
                onConfirm = onConfirm,
                confirmButtonEnabled = confirmButtonEnabled,
                cancelButtonText = cancelButtonText,
                confirmButtonText = confirmButtonText,
            )
        }
    }
}

@Composable
private fun DialogWithContentBody(
    title: String,
    content: @Composable ColumnScope.() -> Unit,
) = Column(Modifier.padding(10.dp)) {
    Text(
        modifier = Modifier.padding(vertical = 8.dp),
        text = title,
        style = MaterialTheme.typography.subtitle2,
        color = MaterialTheme.colors.onBackground,
    )

    // Caller content is indented 8dp from the title and fills the dialog width.
    Column(
        modifier = Modifier
            .padding(start = 8.dp, top = 8.dp)
            .fillMaxWidth(),
        content = content,
    )
}

@Composable
private fun ConfirmationDialogWithContentBody(
    title: String,
    content: @Composable ColumnScope.() -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    confirmButtonEnabled: Boolean,
    cancelButtonText: String,
    confirmButtonText: String,
) = Column(Modifier.padding(10.dp)) {
    Text(
        modifier = Modifier.padding(vertical = 8.dp),
        text = title,
        style = MaterialTheme.typography.subtitle2,
        color = MaterialTheme.colors.onBackground,
    )

    Column(
        modifier = Modifier
            .padding(start = 8.dp, top = 8.dp)
            .fillMaxWidth(),
        content = content,
    )

    // Cancel and confirm buttons aligned to the end of the dialog
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
    ) {
        // Calls onCancel even when cancellable is false. That flag only gates back press and
        // outside taps, not this button.
        TextButton(onClick = onCancel) {
            Text(text = cancelButtonText)
        }
        // While confirmButtonEnabled is false, taps never reach onConfirm.
        TextButton(onClick = onConfirm, enabled = confirmButtonEnabled) {
            Text(text = confirmButtonText)
        }
    }
}
