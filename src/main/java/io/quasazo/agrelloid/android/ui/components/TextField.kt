/*
 * Two overloads wrap the Material OutlinedTextField with the same theme-based colors and optional
 * label and placeholder. The String overload filters edits against maxLength before passing them
 * to the caller and can show a length counter beneath the field. The TextFieldValue overload
 * passes every edit straight through, with no length limit and no counter. In both, the caller
 * holds the text and must feed updated values back in.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.ui.theme.secondaryText

/**
 * The field only shows the value it is given, so an edit that is not forwarded leaves the text
 * unchanged. With maxLength 5 and "abcde" shown, typing "f" gives length 6 and is ignored. A paste
 * that would go past the limit is ignored as a whole, not cut short.
 */
@Composable
fun QuasazoTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (/* new text */ String) -> Unit = {},
    placeholderText: String = "",
    singleLine: Boolean = false,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    labelText: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    maxLength: Int = Int.MAX_VALUE,
    minLength: Int = 0,
    showCounter: Boolean = false
) {
    // Enabled text uses onSurface, and disabled text uses the same color at 60% alpha.
    val textFieldColorScheme = TextFieldDefaults.outlinedTextFieldColors(
        textColor = MaterialTheme.colors.onSurface,
        disabledTextColor = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
    )

    // The Column places the optional counter directly under the field. The caller's modifier goes
    // on the field, not on the Column.
    Column {
        OutlinedTextField(
            value = value,
            // Input longer than maxLength is dropped
            onValueChange = { newValue -> if (newValue.length <= maxLength) onValueChange(newValue) },
            modifier = modifier,
            label = {
                if (labelText != null) {
                    // The label slot is always supplied, but it draws nothing when labelText is
                    // null.
                    Text(text = labelText)
                }
            },
            placeholder = { Text(text = placeholderText) },
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            colors = textFieldColorScheme
        )
        // The counter shows the current length over the limit, such as "3/20". With the default
        // maxLength it reads "3/2147483647".
        if (showCounter) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp, end = 8.dp)
            ) {
                WSpace()
                Caption(
                    text = "${value.length}/$maxLength",
                    color = MaterialTheme.colors.secondaryText
                )
            }
        }
    }
}

/**
 * This overload keeps the selection and composition state that comes with TextFieldValue, because
 * onValueChange is forwarded without any filtering.
 */
@Composable
fun QuasazoTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (/* new text */ TextFieldValue) -> Unit = {},
    placeholderText: String = "",
    singleLine: Boolean = false,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    labelText: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    val textFieldColorScheme = TextFieldDefaults.outlinedTextFieldColors(
        textColor = MaterialTheme.colors.onSurface,
        disabledTextColor = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
    )

    // There is no Column wrapper here, so the modifier applies directly to the field.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = {
            if (labelText != null) {
                Text(text = labelText)
            }
        },
        placeholder = { Text(text = placeholderText) },
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        colors = textFieldColorScheme
    )
}
