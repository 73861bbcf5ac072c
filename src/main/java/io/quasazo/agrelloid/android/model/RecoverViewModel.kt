/*
 * Holds the inputs for a recovery flow (identifier, access token and mnemonic phrase) in the
 * SavedStateHandle and mirrors them into one LiveData model. Each property setter writes the
 * handle first and then republishes the model, so both copies stay in step and the values survive
 * process recreation.
 */
package io.quasazo.agrelloid.android.model

import dagger.hilt.android.lifecycle.HiltViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Inject

@HiltViewModel
class RecoverViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * The property getters read straight from savedStateHandle, so calling them here seeds the
     * model with any values restored after process death.
     */
    private val _data = MutableLiveData(RecoverModel(identifier, accessToken, mnemonicPhrase))
    val data: LiveData<RecoverModel> get() = _data

    var identifier: String?
        get() = savedStateHandle["identifier"]
        set(value) {
            savedStateHandle.set("identifier", value)
            // apply changes the existing model in place, and assigning it back is what notifies
            // observers; they receive the same instance each time, not a copy.
            _data.value = _data.value?.apply { this.identifier = value }
        }

    var accessToken: String?
        get() = savedStateHandle["accessToken"]
        set(value) {
            savedStateHandle.set("accessToken", value)
            _data.value = _data.value?.apply { this.accessToken = value }
        }

    var mnemonicPhrase: String?
        get() = savedStateHandle["mnemonic"]
        set(value) {
            savedStateHandle.set("mnemonic", value)
            _data.value = _data.value?.apply { this.mnemonicPhrase = value }
        }

    /**
     * Goes through the setters, so the saved state is cleared and observers are notified three
     * times, once per field.
     */
    fun clear() {
        identifier = null
        accessToken = null
        mnemonicPhrase = null
    }

    /**
     * The fields are mutable so the setters can update this one instance instead of copying it.
     */
    data class RecoverModel(
        var identifier: String? = null,
        var accessToken: String? = null,
        var mnemonicPhrase: String? = null
    )

}
