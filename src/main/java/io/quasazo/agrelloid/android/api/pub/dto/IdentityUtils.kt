/*
 * Extension helpers on Identity that build a display name and judge verification from the
 * verification provider.
 */
package io.quasazo.agrelloid.android.api.pub.dto

object IdentityUtils {

    fun Identity.displayNameOrDefault(): String =
        displayName ?: fullName() ?: identifier

    /**
     * Null only when firstName is null; a missing lastName gives "Ann " which trim turns into
     * "Ann".
     */
    fun Identity.fullName(): String? =
        firstName?.let { (it + " " + (lastName ?: "")).trim() }

    /**
     * QUASAZO and UNKNOWN providers count as unverified.
     */
    fun Identity.isVerified(): Boolean =
        verificationProvider != VerificationProvider.QUASAZO &&
                verificationProvider != io.quasazo.agrelloid.android.api.pub.dto.VerificationProvider.UNKNOWN

}
