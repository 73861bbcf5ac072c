/*
 * Stores typed text in the nullable phone number state only when numbersPattern matches it;
 * otherwise the state keeps its value, which may still be null.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.MutableState

private class PhoneNumberFilter(
    private val phoneNumber: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (numbersPattern.matches(it)) {
            phoneNumber.value = it
        }
    }
}
