/*
 * Creates a new Compose string state that starts empty, so each call gives an independent state
 * that shares nothing with other calls.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IdentityNumberState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
