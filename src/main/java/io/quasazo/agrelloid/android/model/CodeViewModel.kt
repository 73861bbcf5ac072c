/*
 * Keeps five values in a SavedStateHandle so they survive process recreation, and mirrors them
 * into one observable CodeModel. Each getter reads straight from the handle. Each setter writes
 * the handle first, then patches the shared CodeModel and reassigns it so observers see the
 * change.
 */
package io.quasazo.agrelloid.android.model

import dagger.hilt.android.lifecycle.HiltViewModel

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import io.quasazo.agrelloid.android.ui.fragment.CodeType
import io.quasazo.agrelloid.android.utils.LogUtils

import javax.inject.Inject

import kotlinx.parcelize.Parcelize

@HiltViewModel
class CodeViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Built from the handle's current values, so a restored instance starts with saved state; an
     * absent expiresAt gives null, not the -1L default.
     */
    private val _data = MutableLiveData<CodeModel>(
        CodeModel(
            type,
            code,
            email,
            token,
            expiresAt
        )
    )
    val data: LiveData<CodeModel> = _data

    /**
     * Falls back to CONFIRM_CODE when nothing is saved under "type".
     */
    var type: CodeType
        get() = savedStateHandle.get<CodeType>("type") ?: CodeType.CONFIRM_CODE
        set(value) {
            savedStateHandle["type"] = value
            // The same CodeModel is changed in place and reassigned, which still notifies
            // observers; setting value requires the main thread.
            _data.value = _data.value?.also { it.type = value }
        }

    var code: String?
        get() = savedStateHandle.get<String?>("code")
        set(value) {
            savedStateHandle["code"] = value
            _data.value = _data.value?.also { it.code = value }
        }

    var email: String?
        get() = savedStateHandle.get<String?>("email")
        set(value) {
            savedStateHandle["email"] = value
            _data.value = _data.value?.also { it.email = value }
        }

    var token: String?
        get() = savedStateHandle.get<String?>("token")
        set(value) {
            // The log line shows "null" for a null token and "<hidden>" for any other value.
            savedStateHandle["token"] = value
            // The token value itself is not written to the log.
            Log.d(with(LogUtils) { this@CodeViewModel.TAG }, "token => ${value?.let { "<hidden>" }}")
            _data.value = _data.value?.also { it.token = value }
        }

    var expiresAt: Long?
        get() = savedStateHandle.get<Long?>("expiresAt")
        set(value) {
            savedStateHandle["expiresAt"] = value
            _data.value = _data.value?.also { it.expiresAt = value }
        }

    @Parcelize
    data class CodeModel(
        var type: CodeType,
        var code: String? = null,
        var email: String? = null,
        var token: String? = null,
        var expiresAt: Long? = -1L
    ) : Parcelable
}
