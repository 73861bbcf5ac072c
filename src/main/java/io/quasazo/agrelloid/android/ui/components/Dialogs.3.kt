package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.ui.theme.secondaryText
import kotlinx.coroutines.delay

// Confirmation dialog built around a text field with an optional character counter.
@Composable
fun SimpleInputDialog(
    title: String,
    initialValue: String = "",
    confirmButtonText: String,
    onConfirm: (String) -> Unit = {},
    cancelButtonText: String,
    onCancel: () -> Unit = {},
    placeholder: String = "",
    cancellable: Boolean = true,
    showCounter: Boolean = false,
    maxLength: Int = Int.MAX_VALUE,
    minLength: Int = 0,
    autoFocus: Boolean = true,
    singleLine: Boolean = false,
) {
    // Saved with TextFieldValue.Saver so the text and cursor survive recreation. The cursor starts
    // at the end of initialValue, and later changes to initialValue do not reset it.
    var textFieldState by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(
            TextFieldValue(
                text = initialValue,
                selection = TextRange(initialValue.length)
            )
        )
    }

    val focusRequester = remember { FocusRequester() }
    if (autoFocus)
        // Runs once each time this dialog enters composition. Focus is requested 200 ms later.
        LaunchedEffect(Unit) {
            delay(200)
            focusRequester.requestFocus()
        }

    // With the default minLength of 0, confirm is available even for empty text.
    val isConfirmAvailable = textFieldState.text.length >= minLength

    ConfirmationDialogWithContent(
        title,
        confirmButtonText,
        isConfirmAvailable,
        { onConfirm(textFieldState.text) },
        cancelButtonText,
        onCancel,
        cancellable
    ) {
        QuasazoTextField(
            Modifier.focusRequester(focusRequester),
            textFieldState,
            {
                // Input at or over maxLength is cut to maxLength characters, and the previous
                // selection is kept, clamped to the new length. Example: with maxLength 5, pasting
                // to reach "abcdefg" while the old cursor sat at 3 gives "abcde" with the cursor
                // at 3.
                if (it.text.length >= maxLength) {
                    val newText = it.text.take(maxLength)
                    val oldSelection = textFieldState.selection
                    textFieldState = it.copy(
                        text = newText,
                        selection = TextRange(oldSelection.start.coerceIn(0, maxLength),
                                              oldSelection.end.coerceIn(0, maxLength))
                    )
                } else {
                    textFieldState = it
                }
            },
            placeholder,
            singleLine
        )
        if (showCounter) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 4.dp, end = 8.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                WSpace()
                Caption("${textFieldState.text.length}/${maxLength}", color = MaterialTheme.colors.secondaryText)
            }
        }
    }
}
