/*
 * Creates a new nullable Compose string state starting at null on each call, so "not entered yet"
 * differs from an empty entry.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object PhoneNumberState : () -> MutableState<String?> {
    override fun invoke(): MutableState<String?> {
        return mutableStateOf(null)
    }
}
