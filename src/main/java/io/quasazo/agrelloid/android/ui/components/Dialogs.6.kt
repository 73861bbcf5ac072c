package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.quasazo.agrelloid.android.R

// Confirmation dialogs for subscription, signature and container quota limits, each built on
// ConfirmationDialog.
@Composable
fun ActiveSubscriptionPaymentRequiredDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    // Both callbacks default to no-ops, so a caller that omits one gets a button that does
    // nothing.
    ConfirmationDialog(
        title = stringResource(R.string.active_subscription_required_error_title),
        message = stringResource(R.string.active_subscription_required_error_message),
        confirmText = stringResource(R.string.active_subscription_required_error_positive_button),
        onConfirm = onConfirm,
        cancelText = stringResource(R.string.active_subscription_required_error_negative_button),
        onCancel = onCancel,
        dismissable = false,
    )
}

@Composable
fun SubscriptionLimitReachedDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    // Uses the same dismissable = false setting as the payment-required dialog; only the string
    // resources differ.
    ConfirmationDialog(
        title = stringResource(R.string.subscription_limit_reached_error_title),
        message = stringResource(R.string.subscription_limit_reached_error_message),
        confirmText = stringResource(R.string.subscription_limit_reached_error_positive_button),
        onConfirm = onConfirm,
        cancelText = stringResource(R.string.subscription_limit_reached_error_negative_button),
        onCancel = onCancel,
        dismissable = false,
    )
}

/**
 * The free-quota and paid-quota signature dialogs differ only in their string resources.
 */
@Composable
fun FreeSignatureQuotaReachedConfirmationDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    ConfirmationDialog(
        title = stringResource(R.string.sign_free_quota_reached_title),
        message = stringResource(R.string.sign_free_quota_reached_message),
        confirmText = stringResource(R.string.sign_free_quota_reached_positive_button),
        onConfirm = onConfirm,
        cancelText = stringResource(R.string.sign_free_quota_reached_negative_button),
        onCancel = onCancel,
        dismissable = false,
    )
}

@Composable
fun SignatureQuotaReachedConfirmationDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    ConfirmationDialog(
        title = stringResource(R.string.sign_quota_reached_title),
        message = stringResource(R.string.sign_quota_reached_message),
        confirmText = stringResource(R.string.sign_quota_reached_positive_button),
        onConfirm = onConfirm,
        cancelText = stringResource(R.string.sign_quota_reached_negative_button),
        onCancel = onCancel,
        dismissable = false,
    )
}

/**
 * The strings come from the container quota set, not the sign quota set used by the two dialogs
 * above.
 */
@Composable
fun FreeQuotaReachedConfirmationDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},

    ) {
    // This is the only dialog in this file that passes dismissable = true; the other four pass
    // false, so changing it here changes only the container free-quota case.
    ConfirmationDialog(
        title = stringResource(R.string.container_free_quota_reached_title),
        message = stringResource(R.string.container_free_quota_reached_message),
        confirmText = stringResource(R.string.container_free_quota_reached_positive_button),
        onConfirm = onConfirm,
        cancelText = stringResource(R.string.container_free_quota_reached_negative_button),
        onCancel = onCancel,
        dismissable = true,
    )
}
