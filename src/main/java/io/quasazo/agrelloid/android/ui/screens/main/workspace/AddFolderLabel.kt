/*
 * Shows the fixed text "Add folder" as button text through ButtonText.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.runtime.Composable

import io.quasazo.agrelloid.android.ui.components.ButtonText

@Composable
fun AddFolderLabel() {
    ButtonText("Add folder")
}
