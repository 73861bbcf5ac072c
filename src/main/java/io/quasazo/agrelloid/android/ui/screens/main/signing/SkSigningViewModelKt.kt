@file:JvmName("SkSigningViewModelKt")

package io.quasazo.agrelloid.android.ui.screens.main.signing

import io.quasazo.agrelloid.android.model.toSkProvider
import io.quasazo.api.container.v3.SigningSessionStatus
import io.quasazo.api.mobile.model.SigningSessionDto

/**
 * Converts a [SigningSessionDto] from the API into the internal [SkSigningData] state model.
 *
 * This makes the data ready for the UI by flattening the structure and converting
 * the expiry time to a `java.util.Date`.
 */
fun SigningSessionDto.asSigningData() = SkSigningData(
    sessionId = id,
    expiresAt = java.util.Date.from(expiresAt),
    containerId = containerId,
    provider = signatureProvider.toSkProvider(),
    verificationCode = verificationCode
)

/**
 * Maps the API-defined [SigningSessionStatus] enum to the internal [SkSigningStatus] state.
 *
 * This provides a clean layer of abstraction, so the UI does not depend directly on the API's enum.
 *
 * @return The corresponding [SkSigningStatus].
 */
fun SigningSessionStatus.asSignatureState(): SkSigningStatus {
    // The when has no else branch, so a new SigningSessionStatus value stops compilation until it
    // is mapped here.
    return when (this) {
        SigningSessionStatus.COMPLETED -> SkSigningStatus.Completed
        SigningSessionStatus.FAILED -> SkSigningStatus.Failed
        SigningSessionStatus.CANCELLED -> SkSigningStatus.Cancelled
        SigningSessionStatus.EXPIRED -> SkSigningStatus.Expired
        // Only these two statuses count as pending in polling, so the UI shows a waiting state
        // while the loop continues.
        SigningSessionStatus.IN_PROGRESS -> SkSigningStatus.WaitingForSignature
        SigningSessionStatus.WAITING_FOR_CERTIFICATE -> SkSigningStatus.WaitingForConfirmation
    }
}
