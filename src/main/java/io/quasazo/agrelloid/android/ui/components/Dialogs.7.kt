package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface

/**
 * Each wrapper fills ConfirmationDialog from fixed string resources, so only the two callbacks
 * vary. Both default to empty lambdas, so a caller that omits one gets no action of its own.
 */
@Composable
fun VariableErrorDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    ConfirmationDialog(
        title = stringResource(R.string.sign_variable_error_title),
        message = stringResource(R.string.sign_variable_error_message),
        confirmText = stringResource(R.string.sign_variable_error_positive_button),
        onConfirm = onConfirm,
        cancelText = stringResource(R.string.container_free_quota_reached_negative_button),
        onCancel = onCancel,
        showCancel = true
    )
}

@Composable
fun QuotaReachedConfirmationDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // Unlike the other wrappers here, this one passes showCancel = false. Its cancel text and
    // onCancel are still passed through.
    ConfirmationDialog(
        title = stringResource(R.string.container_quota_reached_title),
        message = stringResource(R.string.container_quota_reached_message),
        confirmText = stringResource(R.string.container_quota_reached_positive_button),
        onConfirm = onConfirm,
        cancelText = stringResource(R.string.container_quota_reached_negative_button),
        onCancel = onCancel,
        showCancel = false
    )
}

@Composable
fun ContainerLeaveConfirmationDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    ConfirmationDialog(
        title = stringResource(R.string.remove_me_confirmation_title),
        message = stringResource(R.string.remove_me_confirmation_message),
        confirmText = stringResource(R.string.btn_remove),
        onConfirm = onConfirm,
        cancelText = stringResource(R.string.btn_cancel),
        onCancel = onCancel,
        showCancel = true
    )
}

@Composable
fun DocumentDeleteConfirmationDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    ConfirmationDialog(
        title = stringResource(R.string.delete_container_confirmation_title),
        message = stringResource(R.string.delete_container_confirmation_message),
        confirmText = stringResource(R.string.btn_delete),
        onConfirm = onConfirm,
        cancelText = stringResource(R.string.btn_cancel),
        onCancel = onCancel,
        showCancel = true
    )
}

@Composable
private fun OutputTypeDialogPreview() {
    QuasazoThemePreviewSurface {
        // Both callbacks are empty, so this preview only renders the dialog inside the theme
        // surface, and pressing its buttons does nothing.
        OutputTypeDialog(
            onDismiss = {},
            onSubmit = {}
        )
    }
}
