/*
 * Holds two observable PIN strings; clear resets both to null on the main thread.
 */
package io.quasazo.agrelloid.android.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PinViewModel : ViewModel() {
    val pin1 = MutableLiveData<String>()
    val pin2 = MutableLiveData<String>()

    fun clear() {
        pin1.value = null
        pin2.value = null
    }
}
