/*
 * Serializable user record whose companion turns a free-form name into short initials; displayName
 * and fullName default to null when omitted.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class User(
    val id: String,
    val username: String,
    val displayName: String? = null,
    val fullName: String? = null
) {
    companion object {
        /**
         * Builds a up-to-2-letter acronym from the given name.
         */
        fun getInitials(name: String): String {
            val splitNames = name.trim().split("""\s""".toRegex())

            return if (splitNames.size > 1) {
                // Two or more tokens: the first letters of the first and last tokens, uppercased,
                // e.g. "ada b lovelace" gives "AL".
                splitNames.take(1).plus(splitNames.takeLast(1))
                    .mapNotNull { name -> name.firstOrNull()?.uppercaseChar()?.toString() }
                    .reduce(String::plus)
            } else {
                // One token: non-word characters are removed, the first two are kept and the first
                // is uppercased, e.g. "bob!" gives "Bo"; a blank name gives "".
                splitNames.firstOrNull()?.replace("""\W""".toRegex(), "")?.take(2)?.replaceFirstChar(Char::uppercase) ?: ""
            }
        }
    }
}
