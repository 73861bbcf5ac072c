/*
 * Shows a row of fixed-size boxes, one per character of a code, backed by a 1dp text field that
 * takes the keyboard input. Every edit, typed or pasted, goes through updateCode, which forwards
 * only acceptable values to onChanged. The caller holds the code and passes it back in, so a
 * rejected edit leaves both the boxes and the field unchanged. Tapping focuses the field and shows
 * the keyboard, and long-pressing offers a paste menu. The keyboard hides once the code reaches
 * its full length.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.ui.model.CodeType
import io.quasazo.agrelloid.android.ui.model.MenuItem
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.PreviewThemes

/**
 * Preview of the view holding the code "1234" with the default confirm-code type.
 */
@Composable
@PreviewThemes
private fun CodeViewPreview() {
    QuasazoThemePreviewSurface {
        CodeView(
            codeType = CodeType.CONFIRM_CODE,
            code = "1234",
        )
    }
}

@Composable
fun CodeView(
    modifier: Modifier = Modifier,
    code: String = "",
    codeType: CodeType = CodeType.CONFIRM_CODE,
    onChanged: (String) -> Unit = {}
) {

    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on code, so it runs again after each change. The check uses >= rather than ==, so a
    // caller-supplied code longer than codeType.length also hides the keyboard.
    LaunchedEffect(code) { if (code.length >= codeType.length) keyboardController?.hide() }

    val pasteMenuState = rememberMenuState()
    val clipboardManager = LocalClipboardManager.current
    // The paste action reads the clipboard again at click time. A missing clip becomes "" and
    // passes through the same updateCode check. Clipboard text that is too long is dropped whole,
    // not cut down to fit.
    Menu(
        state = pasteMenuState,
        items = listOf(
            MenuItem(
                title = "Paste",
                onClick = {
                    val clipText = clipboardManager.getText()?.text ?: ""
                    updateCode(clipText, codeType, onChanged)
                }
            )
        ),
        content = {
            Column(
                modifier = modifier
                    .combinedClickable(
                        onClick = {
                            focusRequester.requestFocus()
                            keyboardController?.show()
                        },
                        onLongClick = {
                            clipboardManager.getText()?.let { text ->
                                if (text.text.isNotBlank()) {
                                    // The menu opens only when the clipboard holds non-blank text,
                                    // so blank or empty clips never show the paste option.
                                    pasteMenuState.expanded = true
                                }
                            }
                        }
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The value is rebuilt only when code changes, with the cursor placed after the
                // last character. Because the view never writes it locally, the field keeps
                // showing the last accepted code after an edit is rejected.
                val text by remember(code) { mutableStateOf(TextFieldValue(code, TextRange(code.length))) }

                // Invisible field that receives the keyboard input; the boxes below display the code. 1dp, not
                // 0: a focused field with no size fails to bring itself into view.
                TextField(
                    value = text,
                    onValueChange = {
                        updateCode(it.text, codeType, onChanged)
                    },
                    modifier = Modifier
                        .size(1.dp)
                        .background(Color.Transparent)
                        .focusRequester(focusRequester),
                    keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = codeType.keyboardType, imeAction = ImeAction.None)
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    repeat (codeType.length) { index ->
                        val selected = code.length == index
                        Box(
                            modifier = Modifier
                                .width(44.dp)
                                .height(60.dp)
                                .background(color = MaterialTheme.colors.surface)
                                .letterBorder(selected = selected),
                            contentAlignment = Alignment.Center
                        ) {
                            // Boxes at or past code.length show an empty string, leaving them
                            // blank.
                            H4(
                                text = if (index < code.length ) "${code[index]}" else "",
                                modifier = Modifier,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * Forwards the value only if it fits and matches codeType.regex. With length 4, "12345" is
 * rejected by the length check alone, whatever the regex says. Nothing is trimmed or cut to fit.
 */
internal fun updateCode(value: String, codeType: CodeType, onChanged: (String) -> Unit) {
    if (value.length <= codeType.length && value.matches(codeType.regex)) {
        onChanged(value)
    }
}

/**
 * composed is needed because MaterialTheme.colors can only be read inside composition. A selected
 * box gets a 4dp primary-colour border. Any other box gets a 1dp onSurface border at 40% alpha.
 */
private fun Modifier.letterBorder(selected: Boolean = false): Modifier =
    composed {
        border(
            border = BorderStroke(
                width = if (selected) 4.dp else 1.dp,
                color = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface.copy(alpha = 0.4f)
            ),
            shape = RoundedCornerShape(size = 4.dp)
        )
    }
