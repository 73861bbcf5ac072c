/*
 * A Compose visual transformation that passes each displayed text and the stored prefix to
 * prefixFilter; the field's underlying value stays unchanged.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PrefixTransformation(
    private val prefix: String,
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText = prefixFilter(text, prefix)
}
