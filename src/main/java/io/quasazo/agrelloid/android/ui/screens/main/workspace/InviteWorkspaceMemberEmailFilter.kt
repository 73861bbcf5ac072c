package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.runtime.MutableState

import io.quasazo.agrelloid.android.ui.components.emailChars

import java.util.Locale

/**
 * Rejected input leaves the previous e-mail unchanged, so the field keeps its last accepted text.
 */
private class InviteWorkspaceMemberEmailFilter(
    private val emailState: MutableState<String>,
) : (String) -> Unit {
    // Input that is too long or has characters not allowed in an e-mail is ignored
    override fun invoke(text: String) {
        if (text.length <= 100 && emailChars.matches(text)) {
            // Locale.ROOT keeps lowercasing independent of the device language, for example the
            // Turkish dotted I.
            emailState.value = text.lowercase(Locale.ROOT)
        }
    }
}
