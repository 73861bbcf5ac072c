package io.quasazo.agrelloid.android.api.pub.dto

/**
 * Signatures prefer fullName and parties prefer displayName. Both fall back to the non-null
 * username.
 */
object UserUtils {
    /**
     * Returns a visualized version of the user's name to be used when signing documents.
     */
    fun User.signatureTitle(): String = fullName ?: displayName ?: username

    /**
     * Returns a visualized version of the user's name to be used when representing him as a party of a document.
     */
    fun User.partyTitle(): String = displayName ?: fullName ?: username
}
