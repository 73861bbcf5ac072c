/*
 * Starts Mobile-ID signing of the current container, reusing the country and identity from a
 * pending signing request or asking the user for them. The choice is stored with
 * updateSigningRequest before the network call, and clearSigningRequest runs only after the
 * session is created, followed by showing the verification code and navigating to confirmation.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import io.quasazo.agrelloid.android.api.pub.dto.SignatureProvider
import io.quasazo.agrelloid.android.model.SkCountry
import io.quasazo.agrelloid.android.model.SkProvider
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils

internal suspend fun ContainerFragment.signWithMobileId(signingRequest: ContainerFragment.SigningRequest?) {
    // Only Estonia and Lithuania are offered; a null selection returns without touching the
    // signing request.
    val country = signingRequest?.country
        ?: selectSkCountry(
            listOf(
                SkCountry.ESTONIA,
                SkCountry.LITHUANIA
            )
        )
            ?: return

    val skIdentity =
        signingRequest?.skIdentity ?: getSkIdentity(SkProvider.MOBILE_ID, country)

    // A null identity ends the function silently, with no request update and no network call.
    if (skIdentity != null) {
        updateSigningRequest(SignatureProvider.MOBILE_ID, country, skIdentity)

        AsyncJobUtils.runAsyncWithProgress(
            owner = this,
            onProgress = onLoading,
            onError = ::onSignError,
            task = {
                val session = publicApiService.signWithMobileId(
                    containerId = containerViewModel.containerId!!,
                    identityNumber = skIdentity.identityNumber,
                    phoneNumber = skIdentity.phoneNumber!!,
                    skipExtraPaymentConfirmation = skipExtraPaymentConfirmation
                )

                showControlCode(session.verificationCode)
                clearSigningRequest()
                navigateToSkConfirmationCode(session)
            }
        )
    }
}
