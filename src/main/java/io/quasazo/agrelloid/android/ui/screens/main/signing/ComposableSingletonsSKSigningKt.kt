/*
 * Renders SkSigningScreenContent twice with fixed data. The first shows a Mobile ID session
 * waiting for confirmation with no verification code. The second shows a Smart ID session waiting
 * for a signature, with a code to display.
 */
package io.quasazo.agrelloid.android.ui.screens.main.signing

import androidx.compose.runtime.Composable
import io.quasazo.agrelloid.android.model.SkProvider

/**
 * The session and container ids are empty and expiresAt is null, so only the status and provider
 * differ between the two lambdas.
 */
internal val lambda1: @Composable () -> Unit = {
    SkSigningScreenContent(
        SkSigningStatus.WaitingForConfirmation,
        SkSigningData(
            provider = SkProvider.MOBILE_ID,
            sessionId = "",
            containerId = "",
            expiresAt = null,
            verificationCode = null
        )
    )
}

internal val lambda2: @Composable () -> Unit = {
    SkSigningScreenContent(
        SkSigningStatus.WaitingForSignature,
        SkSigningData(
            provider = SkProvider.SMART_ID,
            sessionId = "",
            containerId = "",
            expiresAt = null,
            verificationCode = "0000"
        )
    )
}
