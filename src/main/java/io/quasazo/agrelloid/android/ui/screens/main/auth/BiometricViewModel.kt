/*
 * Tracks the biometric status of the AUTH key and exposes it as LiveData. initBiometricState
 * derives the status from BiometricService flags. encryptWithBiometrics and decryptWithBiometrics
 * set PENDING, run the service call through runAsyncWithProgress, and set ENCRYPTED or DECRYPTED
 * when the call returns, or CANCELLED through the onError handler. Every service call here uses
 * the AUTH key type, and onCleared cancels viewModelScope.
 */
package io.quasazo.agrelloid.android.ui.screens.main.auth

import dagger.hilt.android.lifecycle.HiltViewModel

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.quasazo.agrelloid.android.model.KeyType.AUTH
import io.quasazo.agrelloid.android.service.BiometricService
import io.quasazo.agrelloid.android.service.BiometricService.BiometricsException
import io.quasazo.agrelloid.android.ui.screens.main.auth.BiometricState.CANCELLED
import io.quasazo.agrelloid.android.ui.screens.main.auth.BiometricState.DECRYPTED
import io.quasazo.agrelloid.android.ui.screens.main.auth.BiometricState.ENABLED
import io.quasazo.agrelloid.android.ui.screens.main.auth.BiometricState.ENCRYPTED
import io.quasazo.agrelloid.android.ui.screens.main.auth.BiometricState.NOT_SUPPORTED
import io.quasazo.agrelloid.android.ui.screens.main.auth.BiometricState.PENDING
import io.quasazo.agrelloid.android.ui.screens.main.auth.BiometricState.SUPPORTED
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils.runAsyncWithProgress
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

@HiltViewModel
class BiometricViewModel @Inject constructor(
    private val biometricService: BiometricService
) : ViewModel() {

    /**
     * Starts at NOT_SUPPORTED, so observers see that value until initBiometricState or one of the
     * biometric flows changes it.
     */
    private var _state = MutableLiveData(NOT_SUPPORTED)

    /**
     * Read-only view of the same object, so only this class can write the state.
     */
    val state = _state as LiveData<BiometricState>

    /**
     * Checks run in order and the first match wins. For example, a supported device with AUTH
     * enabled and its key protected gives ENCRYPTED, while enabled but unprotected gives ENABLED.
     */
    fun initBiometricState() {
        _state.value = if (!biometricService.isBiometricSupported()) {
            NOT_SUPPORTED
        } else if (biometricService.isBiometricEnabled(AUTH) && biometricService.isKeyProtected(AUTH)) {
            ENCRYPTED
        }else if (biometricService.isBiometricEnabled(AUTH) ) {
            ENABLED
        } else if (biometricService.isBiometricActivated()) {
            SUPPORTED
        } else {
            // When the device is supported but AUTH is neither enabled nor activated, the state
            // keeps its previous value.
            return
        }
    }

    fun encryptWithBiometrics(fragment: FragmentActivity, title: String, description: String) {
        // Set before the async job starts, so observers see PENDING while the job runs.
        _state.value = PENDING
        runAsyncWithProgress(onError = {
            _state.value = CANCELLED
        }) {
            // Retries stop once the receiving coroutine scope is no longer active.
            while (this.isActive) {
                try {
                    biometricService.encryptWithBiometrics(
                        fragment,
                        title,
                        description,
                        AUTH,
                        "".toByteArray(),
                    )
                    // The loop ends here only on success; a BiometricsException that is not
                    // retried propagates out of the job instead.
                    break
                } catch (e: BiometricsException) {
                    // Only error code 0 prompts again; every other code aborts
                    when (e.errorCode) {
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> throw e
                        BiometricPrompt.ERROR_CANCELED -> throw e
                        BiometricPrompt.ERROR_USER_CANCELED -> throw e
                        0 -> continue
                        else -> throw e
                    }
                }
            }
            _state.value = ENCRYPTED
        }
    }

    fun decryptWithBiometrics(fragment: FragmentActivity, title: String, description: String) {
        println("start decryptWithBiometrics")
        _state.value = PENDING
        runAsyncWithProgress(onError = {
            _state.value = CANCELLED
        }) {
            // Mirrors the encrypt loop, differing only in the service call and the final DECRYPTED
            // state.
            while (this.isActive) {
                try {
                    biometricService.decryptWithBiometrics(
                        fragment,
                        title,
                        description,
                        AUTH,
                    )
                    break
                } catch (e: BiometricsException) {
                    // Only error code 0 prompts again; every other code aborts
                    when (e.errorCode) {
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> throw e
                        BiometricPrompt.ERROR_CANCELED -> throw e
                        BiometricPrompt.ERROR_USER_CANCELED -> throw e
                        0 -> continue
                        else -> throw e
                    }
                }
            }
            _state.value = DECRYPTED
        }
    }

    /**
     * Writes only to the service and leaves state unchanged, so observers see the change only
     * after initBiometricState runs again.
     */
    fun setBiometricEnabled(enabled: Boolean) {
        biometricService.setBiometricEnabled(AUTH, enabled)
    }

    override fun onCleared() {
        println("BiometricViewModel.onCleared!!!!")
        // Cancels coroutines launched in viewModelScope before the base cleanup runs.
        viewModelScope.cancel("")
        super.onCleared()
    }

}
