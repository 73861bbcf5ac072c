/*
 * Drives the code confirmation screen. The type, code, email, token and expiry are stored in
 * SavedStateHandle so they survive process recreation, and each change is mirrored into a
 * CodeModel LiveData. A separate LiveData tracks the progress of confirmation. register() checks
 * the type and that both code and token are present, then calls the login API with the token as
 * session id. On success it marks the app registered and clears the stored confirmation token; API
 * failures are mapped to specific error states. Report calls tag events with a screen id derived
 * from the type.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding.code

import android.os.Parcelable
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import io.quasazo.agrelloid.android.core.AppManager
import io.quasazo.agrelloid.android.core.ApplicationState
import io.quasazo.agrelloid.android.service.ReportService
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.model.CodeType
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils.runAsyncWithProgress
import io.quasazo.api.mobile.client.MobileApi
import io.quasazo.api.mobile.client.MobileApiException
import io.quasazo.api.mobile.model.ConfirmEmailLoginVerificationRequestDto

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

/**
 * Used when no type has been saved, and restored by resetData.
 */
private val DEFAULT_TYPE = CodeType.CONFIRM_CODE

class CodeViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val mobileApi: MobileApi,
    private val preferences: QuasazoPreferences,
    private val reportService: ReportService,
    private val appManager: AppManager,
) : ViewModel() {

    private val _state = MutableLiveData<CodeConfirmationState>(
        CodeConfirmationState.Initial
    )
    val state: LiveData<CodeConfirmationState> = _state

    /**
     * Seeded through the getters below, which read SavedStateHandle directly, so after recreation
     * the model starts with the restored values.
     */
    private val _data = MutableLiveData<CodeModel>(
        CodeModel(
            type = type,
            code = code,
            email = email,
            token = token,
            expiresAt = expiresAt,
        )
    )
    val data: LiveData<CodeModel> = _data

    // Each setter stores the value in the saved state and mirrors it into the exposed model
    var type: CodeType
        get() = savedStateHandle["type"] ?: DEFAULT_TYPE
        set(value) {
            // A write happens only when the value differs from the current model, so setting the
            // same value stores nothing and emits no LiveData update.
            if (_data.value?.type != value) {
                savedStateHandle["type"] = value
                _data.value = _data.value?.copy(type = value)
            }
        }

    var code: String?
        get() = savedStateHandle["code"]
        set(value) {
            if (_data.value?.code != value) {
                savedStateHandle["code"] = value
                _data.value = _data.value?.copy(code = value)
            }
        }

    var email: String?
        get() = savedStateHandle["email"]
        set(value) {
            if (_data.value?.email != value) {
                savedStateHandle["email"] = value
                _data.value = _data.value?.copy(email = value)
            }
        }

    var token: String?
        get() = savedStateHandle["token"]
        set(value) {
            if (_data.value?.token != value) {
                savedStateHandle["token"] = value
                _data.value = _data.value?.copy(token = value)
            }
        }

    var expiresAt: Long?
        get() = savedStateHandle["expiresAt"]
        set(value) {
            if (_data.value?.expiresAt != value) {
                savedStateHandle["expiresAt"] = value
                _data.value = _data.value?.copy(expiresAt = value)
            }
        }

    /**
     * The -1 default for expiresAt goes unused by the initializer above, which passes the saved
     * value or null.
     */
    @Parcelize
    data class CodeModel(
        var type: CodeType,
        var code: String? = null,
        var email: String? = null,
        var token: String? = null,
        var expiresAt: Long? = -1,
    ) : Parcelable

    /**
     * The as? cast yields null for a throwable that is not a MobileApiException, which falls to
     * else. Any non-API failure therefore becomes Unknown carrying the original error.
     */
    private val onErrorDefault: (Throwable) -> Unit = { error: Throwable ->
        Log.d("CodeViewModel", "error: $error")

        _state.value = when (error as? MobileApiException) {
            is MobileApiException.ConflictException -> CodeConfirmationState.Error.Conflict
            is MobileApiException.ExpiredException -> CodeConfirmationState.Error.Expired
            is MobileApiException.NotFoundException -> CodeConfirmationState.Error.NotFound
            else -> CodeConfirmationState.Error.Unknown(error)
        }
    }

    fun register() {
        when {
            // Each branch needs both code and token. If either is missing, or the type is
            // something else, the call returns and the state stays unchanged; the !! below rest on
            // these null checks.
            type == CodeType.CONFIRM_CODE && code != null && token != null -> {
                register(token!!, code!!)
            }
            type == CodeType.RECOVERY_CONFIRM_CODE && code != null && token != null -> {
                // Recovery codes are not confirmed here
            }
            else -> return
        }
    }

    private fun register(token: String, code: String) {
        runAsyncWithProgress(onError = onErrorDefault) {
            _state.value = CodeConfirmationState.Loading

            val request = ConfirmEmailLoginVerificationRequestDto(
                code = code,
            )

            // The token is sent as the session id. If this call throws, the lines below never run,
            // so the preferences keep their values and Success is not set.
            mobileApi.login.loginWithEmailToken(
                sessionId = token,
                request = request
            )

            // Reached only after the login call returns, so the confirmation token and its expiry
            // are cleared only for an accepted code.
            preferences.applicationState = ApplicationState.REGISTERED
            preferences.userConfirmationToken = null
            preferences.userConfirmationTokenExpiresAt = null

            _state.value = CodeConfirmationState.Success
        }
    }

    /**
     * Both report methods send on the IO dispatcher and read the screen id from the current type
     * at call time.
     */
    fun reportItemClickedEvent(item: String) {
        runAsyncWithProgress {
            withContext(Dispatchers.IO) {
                reportService.sendItemClickedEvent(screenId, item)
            }
        }
    }

    fun reportError(errorId: String, message: String = "", error: Throwable) {
        runAsyncWithProgress {
            withContext(Dispatchers.IO) {
                reportService.sendError(screenId, errorId, message, error)
            }
        }
    }

    /**
     * Returns the flow to Initial without touching the stored code data, which resetData clears
     * separately.
     */
    fun resetState() {
        _state.value = CodeConfirmationState.Initial
    }

    /**
     * Each assignment goes through its setter, so saved state and model are updated field by
     * field. One model update is emitted per field that actually changes.
     */
    fun resetData() {
        code = null
        email = null
        type = DEFAULT_TYPE
        token = null
        expiresAt = null
    }

    private val screenId: String
        get() = when (type) {
            CodeType.CONFIRM_CODE -> "confirmEmail"
            else -> "confirmDevice"
        }
}
