/*
 * Renders ConfirmationDialog with a placeholder lorem ipsum title and body and fixed Confirm and
 * Cancel labels, and passes no callbacks from this function.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
@Composable
internal fun `ComposableSingletons$DialogsKt`.ConfirmationDialogPreviewContent() {
    ConfirmationDialog(
        title = "Lorem ipsum",
        text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
        todoLabel = "Confirm",
        dismissTodoLabel = "Cancel",
    )
}
