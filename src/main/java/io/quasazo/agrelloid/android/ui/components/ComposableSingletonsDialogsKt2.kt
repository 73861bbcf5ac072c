/*
 * Renders SimpleAlertDialog with a placeholder lorem ipsum title and body and a single Ok label,
 * and passes no callbacks from this function.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
@Composable
internal fun `ComposableSingletons$DialogsKt`.SimpleAlertDialogPreviewContent() {
    SimpleAlertDialog(
        title = "Lorem ipsum",
        text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
        todoLabel = "Ok",
    )
}
