/*
 * Holds a pending pad command and the last captured bitmap as Compose state, so setting either one
 * recomposes whatever reads it.
 */
package io.quasazo.agrelloid.android.ui.components

import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class SignaturePadState {
    var operation by mutableStateOf(SignaturePadOperation.NONE)
    var image by mutableStateOf<Bitmap?>(null)

    fun clear() {
        operation = SignaturePadOperation.CLEAR
    }

    fun clearView() {
        operation = SignaturePadOperation.CLEAR_VIEW
    }

    fun requestImage() {
        operation = SignaturePadOperation.UPDATE_IMAGE
    }

    /**
     * The pad calls this after finishing a clear, returning it to idle.
     */
    fun reset() {
        operation = SignaturePadOperation.NONE
        image = null
    }
}
