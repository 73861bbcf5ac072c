/*
 * Stores a new text field value, including its selection, only when its text is at most maxLength
 * characters long; longer edits are dropped and the previous value stays.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class SimpleInputDialogLengthFilter(
    private val maxLength: Int,
    private val textFieldValue: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        // With maxLength 5, "abcde" is stored but "abcdef" is rejected.
        if (it.text.length <= maxLength) {
            textFieldValue.value = it
        }
    }
}
