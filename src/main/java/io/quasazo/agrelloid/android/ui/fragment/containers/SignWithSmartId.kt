/*
 * Runs Smart-ID signing for the current container, taking the country and identity from a pending
 * signing request or asking the user, with selectSkCountry called on its default arguments. Unlike
 * Mobile-ID it sends the country code instead of a phone number. The request is recorded before
 * the async call and cleared once a session exists.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import android.util.Log
import io.quasazo.agrelloid.android.api.pub.dto.SignatureProvider
import io.quasazo.agrelloid.android.model.SkProvider
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.utils.LogUtils.TAG

internal suspend fun ContainerFragment.signWithSmartId(signingRequest: ContainerFragment.SigningRequest?) {
    val country = signingRequest?.country ?: selectSkCountry()
    // A null country logs completion and returns before any identity lookup.
    if (country == null) {
        Log.v(TAG, "signWithSmartId COMPLETED")
        return
    }

    val skIdentity =
        signingRequest?.skIdentity ?: getSkIdentity(SkProvider.SMART_ID, country)

    skIdentity?.let {
        updateSigningRequest(SignatureProvider.SMART_ID, country, skIdentity)
        AsyncJobUtils.runAsyncWithProgress(
            this, onLoading,
            onError = ::onSignError,
            task = {
                val session = publicApiService.signWithSmartId(
                    containerId = containerViewModel.containerId!!,
                    identityNumber = skIdentity.identityNumber,
                    countryCode = country.code,
                    skipExtraPaymentConfirmation = skipExtraPaymentConfirmation
                )

                Log.d(this@signWithSmartId.TAG, "session: $session")
                showControlCode(session.verificationCode)
                clearSigningRequest()
                navigateToSkConfirmationCode(session)
            }
        )
    }

    // Also reached when skIdentity is null, so this log does not mean a signature was made.
    Log.v(TAG, "signWithSmartId COMPLETED")
}
