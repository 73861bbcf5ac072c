/*
 * Builds an AnnotatedString whose whole text is underlined in the given colour and tagged with a
 * "URL" annotation holding the text itself.
 */
package io.quasazo.agrelloid.android.ui.utils

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration

/*
 * Converts simple string to underlined annotated string
 */
@Composable
fun String.underlined(color: Color = MaterialTheme.colors.onBackground) = AnnotatedString.Builder().run {
    append(this@underlined)
    addStyle(
        SpanStyle(
            color = color,
            textDecoration = TextDecoration.Underline
        ), 0, this@underlined.length
    )
    // A lookup by tag "URL" at any offset returns the whole text as the item.
    addStringAnnotation("URL", this@underlined, 0, this@underlined.length)
    toAnnotatedString()
}
