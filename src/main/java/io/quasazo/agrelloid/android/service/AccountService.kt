/*
 * Singleton facade over the public API and KYC services for reads and writes on the signed-in
 * account. All calls are suspend functions that delegate directly, so errors from the underlying
 * services reach the caller unchanged.
 */
package io.quasazo.agrelloid.android.service

import io.quasazo.agrelloid.android.api.pub.PublicApiService
import io.quasazo.agrelloid.android.api.pub.dto.Customer
import io.quasazo.agrelloid.android.api.pub.dto.Identity
import io.quasazo.agrelloid.android.api.v2.KycService
import io.quasazo.agrelloid.android.api.v2.dto.KycSession
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountService @Inject constructor(
    private val publicApiService: PublicApiService,
    private val kycService: KycService
) {
    suspend fun getMyIdentity(): Identity {
        return publicApiService.getMyIdentity()
    }

    suspend fun getCustomer(): Customer {
        return publicApiService.getCustomer()
    }

    suspend fun updateDisplayName(displayName: String) {
        publicApiService.updateDisplayName(displayName)
    }

    suspend fun lastKycSession(): KycSession {
        // When the KYC info has no latest session, a default KycSession is returned, so callers
        // never receive null.
        return kycService.getInfo().latestSession ?: KycSession()
    }

    suspend fun deleteAccount() {
        publicApiService.deleteMyIdentity()
    }
}
