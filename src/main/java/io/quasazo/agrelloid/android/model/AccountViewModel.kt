/*
 * Keeps the user's Account in LiveData and reloads it from AccountService, with each load
 * timestamped and treated as fresh for TTL milliseconds. Refreshes and actions run through
 * runAsyncWithProgress, which receives the caller's progress and error callbacks. Every write goes
 * through updateModel, which stamps updatedAt for the expired check.
 */
package io.quasazo.agrelloid.android.model

import dagger.hilt.android.lifecycle.HiltViewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.quasazo.agrelloid.android.service.AccountService
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils.runAsyncWithProgress
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

@HiltViewModel
class AccountViewModel @Inject constructor(private val accountService: AccountService) : ViewModel() {

    companion object {
        /**
         * Freshness window in milliseconds, since it is added to System.currentTimeMillis values.
         */
        private const val TTL = 60_000L
    }

    private val _account = MutableLiveData<Account?>()
    val account: LiveData<Account?> = _account

    private val onErrorDefault: (Throwable) -> Unit = {
        x -> Log.e(this.TAG, "", x)
    }

    // updatedAt < 0 is Mark for Expired
    private var updatedAt: Long? = -1L

    /**
     * Stamping before publishing keeps expired false for the next TTL ms, even when the account is
     * null.
     */
    internal fun updateModel(account: Account?) {
        updatedAt = System.currentTimeMillis()
        _account.value = account
    }

    fun updateAccountInfo(
        forceUpdate: Boolean = false,
        onProgress: (Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorDefault
    ) {
        runAsyncWithProgress(onProgress, onError) {
            // Example: loaded at 1000 ms and called at 61001 ms gives 1000 + 60000 < 61001, so
            // expired is true and a fetch runs.
            if (forceUpdate || expired)
                updateModel(fetchAccount())
        }
    }

    //       true /  null   : unknown
    //      false / value   : known
    var expired: Boolean
        get() = updatedAt?.let { it + TTL < System.currentTimeMillis() } ?: true
        set(value) {
            // True clears the stamp so the getter falls back to true; false counts as a fresh
            // load.
            updatedAt = if(value) null else System.currentTimeMillis()
        }

    private suspend fun fetchAccount(): Account {
        // Identity and customer requests start together before either is awaited.
        val identity = viewModelScope.async { accountService.getMyIdentity() }
        val customer = viewModelScope.async { accountService.getCustomer() }
        // withContext returns only after its child async finishes, so the KYC call completes here
        // on IO.
        val kyc = withContext(Dispatchers.IO) { async { accountService.lastKycSession() } }
        return Account(identity.await(), customer.await(), kyc.await())
    }


    //
    // Actions
    //

    fun updateDisplayName(
        displayName: String,
        onProgress: (Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorDefault
    ) {
        runAsyncWithProgress(onProgress, onError) {
            accountService.updateDisplayName(displayName)
            // Refetching replaces the model with the account as the service now reports it.
            updateModel(fetchAccount())
        }
    }



    fun deleteAccount(
        onProgress: (Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorDefault
    ) {
        runAsyncWithProgress(onProgress, onError) {
            accountService.deleteAccount()
            // Publishing null also stamps the time, so an unforced refresh skips fetching for TTL.
            updateModel(null)
        }
    }
}
