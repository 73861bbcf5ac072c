/*
 * Keeps an optional SigningRequest in Compose snapshot state, starting from the constructor
 * argument or null.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.quasazo.agrelloid.android.ui.model.SigningRequest

class SigningState(signingRequest: SigningRequest? = null) {
    var signingRequest: SigningRequest? by mutableStateOf(signingRequest)

    /**
     * Assigning null is a state write like any other, so readers see the cleared value.
     */
    fun reset() {
        signingRequest = null
    }
}
