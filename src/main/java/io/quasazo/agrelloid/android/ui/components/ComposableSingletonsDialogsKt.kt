/*
 * Holds three composable lambdas, each rendering one dialog sample: confirmation, simple alert and
 * simple input, from lambda_1 to lambda_3.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$DialogsKt` {
    internal var lambda_1: @Composable () -> Unit = { ConfirmationDialogPreviewContent() }

    internal var lambda_2: @Composable () -> Unit = { SimpleAlertDialogPreviewContent() }

    internal var lambda_3: @Composable () -> Unit = { SimpleInputDialogPreviewContent() }
}
