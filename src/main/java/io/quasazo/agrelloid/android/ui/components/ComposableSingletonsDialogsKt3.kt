/*
 * Renders SimpleInputDialog with an empty initial value, a fixed title, button labels and hint,
 * plus the literals true, 100 and 3 for closing and limits.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
@Composable
internal fun `ComposableSingletons$DialogsKt`.SimpleInputDialogPreviewContent() {
    SimpleInputDialog(
        title = "Lorem ipsum",
        initialValue = "",
        confirmButtonText = "Confirm",
        dismissTodoLabel = "Cancel",
        inputHint = "Enter value",
        closeAfterAction = true,
        maxLength = 100,
        maxLines = 3,
    )
}
