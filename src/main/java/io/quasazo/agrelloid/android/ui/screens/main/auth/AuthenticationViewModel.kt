/*
 * Confirms or cancels an authentication session and reports progress through LiveData. authorize
 * and cancel each run inside runAsyncWithProgress, post Loading, and call the mobile API with the
 * token held in data. They then post Completed or Cancelled, or post Error if anything is thrown.
 * data must hold a non-null value with the session token before either is called. The biometric
 * checks ask BiometricService about the AUTH key.
 */
package io.quasazo.agrelloid.android.ui.screens.main.auth

import dagger.hilt.android.lifecycle.HiltViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.quasazo.agrelloid.android.model.KeyType
import io.quasazo.agrelloid.android.service.BiometricService
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils.runAsyncWithProgress
import io.quasazo.api.mobile.client.MobileApi
import javax.inject.Inject

@HiltViewModel
class AuthenticationViewModel @Inject constructor(
        private val mobileApi: MobileApi,
        private val biometricService: BiometricService
) : ViewModel() {

    /**
     * Only this class writes it. postValue lets the async job update it from a thread other than
     * the main one.
     */
    var state = MutableLiveData<AuthenticationState>(AuthenticationState.Initial)
        private set

    val data = MutableLiveData(AuthenticationData())

    fun authorize() {
        runAsyncWithProgress {
            try {
                state.postValue(AuthenticationState.Loading)
                mobileApi.auth.verifyAuthSession(data.value!!.token)
                state.postValue(AuthenticationState.Completed)
            } catch (e: Throwable) {
                state.postValue(AuthenticationState.Error)
            }
        }
    }

    fun cancel(sendRequest: Boolean = true) {
        runAsyncWithProgress {
            try {
                // With sendRequest false, no request is sent and Cancelled is posted directly, so
                // Error cannot follow.
                if (sendRequest) {
                    state.postValue(AuthenticationState.Loading)
                    mobileApi.auth.cancelAuthSession(data.value!!.token)
                }
                state.postValue(AuthenticationState.Cancelled)
            } catch (e: Throwable) {
                state.postValue(AuthenticationState.Error)
            }
        }
    }

    fun isEncryptedWithBiometric(): Boolean {
        // True only when biometrics are enabled for the AUTH key and that key is also reported as
        // protected.
        return isBiometricEnabled() && biometricService.isKeyProtected(KeyType.AUTH)
    }

    fun isBiometricEnabled(): Boolean {
        return biometricService.isBiometricEnabled(KeyType.AUTH)
    }
}
