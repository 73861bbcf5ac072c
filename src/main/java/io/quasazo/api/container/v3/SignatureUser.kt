package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

/**
 * A user who signed the container.
 */
@Serializable
data class SignatureUser(
    /**
     * Unique ID of the user, if available.
     */
    val id: String?,

    /**
     * Registration username of the user.
     */
    val username: String,

    /**
     * Full user name, such as "John Doe". Can be null if missing from data source.
     */
    @Deprecated("")
    val fullName: String?,

    /**
     * Shortened user name, such as "Mr. Doe" or "John". Or, any name which was set by the user themselves. If missing,
     * then [fullName], and ultimately [username], should be presented instead.
     *
     * Use [displayName] to retrieve.
     */
    val displayName: String?
) {
    /**
     * Returns the best name to display, which is never null.
     *
     * This is determined by trying, in order,
     *
     * * [displayName]: the customized, and preferred, shorter name to display, if the user set this themselves;
     * * [fullName]: the full, non-username, name; and
     * * [username]: the registration username, if all else fails.
     */
    fun displayName(): String? {
        // Only null falls through, so an empty displayName or fullName is returned as is. Because
        // username is non-null, the result is never null, despite the nullable return type.
        return displayName ?: fullName ?: username
    }
}
