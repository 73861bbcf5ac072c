/*
 * Carries one signing session's identifiers and expiry as a Parcelable value, which lets it travel
 * through a Bundle or saved state.
 */
package io.quasazo.agrelloid.android.ui.screens.main.signing

import android.os.Parcelable
import io.quasazo.agrelloid.android.model.SkProvider
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Only verificationCode is var, so it can be set after construction. Both nullable fields default
 * to null.
 */
@Parcelize
data class SkSigningData(
    val provider: SkProvider,
    val sessionId: String,
    val containerId: String,
    val expiresAt: Date? = null,
    var verificationCode: String? = null,
) : Parcelable
