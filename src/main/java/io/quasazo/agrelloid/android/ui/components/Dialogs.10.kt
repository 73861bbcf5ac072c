package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.model.SkCountry
import io.quasazo.agrelloid.android.model.SkIdentity
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.PreviewThemes
import io.quasazo.api.container.v3.SignatureProvider
import kotlinx.coroutines.delay

val numbersPattern = Regex("[0-9]*")

@PreviewThemes
@Composable
fun SkIdentityDialogPreview() {
    QuasazoThemePreviewSurface {
        SkIdentityDialog(provider = SignatureProvider.MOBILE_ID, country = SkCountry.EE)
    }
}

@Composable
fun SkIdentityDialog(
    provider: SignatureProvider,
    country: SkCountry,
    onConfirm: (SkIdentity) -> Unit = {},
    onCancel: () -> Unit = {},
) {
    // rememberSaveable keeps typed values across configuration changes such as rotation.
    var identityNumber by rememberSaveable { mutableStateOf("") }
    // Stays null until the phone field is edited, and that field exists only for Mobile-ID, so a
    // Smart-ID identity always carries a null phone number.
    var phoneNumber by rememberSaveable { mutableStateOf<String?>(null) }
    val focusRequester = remember { FocusRequester() }

    // Focus the ID field shortly after the dialog is shown
    LaunchedEffect(Unit) {
        delay(200)
        focusRequester.requestFocus()
    }

    val title = if (provider == SignatureProvider.SMART_ID) "Smart-ID" else "Mobile-ID"

    ConfirmationDialogWithContent(
        title = title,
        isDestructive = true,
        onConfirm = { onConfirm(SkIdentity(identityNumber, phoneNumber)) },
        onCancel = onCancel,
        dismissOnClickOutside = false,
    ) {
        QuasazoTextField(
            modifier = Modifier.focusRequester(focusRequester),
            text = identityNumber,
            onTextChanged = { identityNumber = it },
            title = "Personal ID",
            enabled = true,
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            hint = "Personal ID",
        )
        VSpace(8.dp)
        if (provider == SignatureProvider.MOBILE_ID) {
            QuasazoTextField(
                text = phoneNumber ?: "",
                onTextChanged = { phoneNumber = it },
                title = "Phone number",
                enabled = true,
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                hint = "Phone number",
                visualTransformation = PrefixTransformation(country.prefix),
            )
        }
    }
}

/**
 * Shows the prefix in front of the number without storing it. With a 4-character prefix and number
 * "123", original offset 2 maps to 6, and transformed offsets 0 through 4 all map back to 0.
 */
fun prefixFilter(number: AnnotatedString, prefix: String): TransformedText {
    val out = prefix + number.text
    val prefixOffset = prefix.length

    val numberOffsetTranslator = object : OffsetMapping {
        // Every original offset is shifted past the prefix, so the cursor can never be placed
        // inside it.
        override fun originalToTransformed(offset: Int): Int = offset + prefixOffset

        override fun transformedToOriginal(offset: Int): Int {
            // Positions inside the prefix map to the start of the number
            if (offset <= prefixOffset - 1) return 0
            return offset - prefixOffset
        }
    }

    // The result is rebuilt from plain text, so any styling on the incoming number is dropped.
    return TransformedText(AnnotatedString(out), numberOffsetTranslator)
}
