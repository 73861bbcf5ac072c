/*
 * Copies typed text into the identity number state only when numbersPattern matches it; rejected
 * input leaves the old value in place.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.MutableState

private class IdentityNumberFilter(
    private val identityNumber: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (numbersPattern.matches(it)) {
            identityNumber.value = it
        }
    }
}
