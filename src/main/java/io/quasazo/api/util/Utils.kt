/*
 * Derives up to two initials from a name or the part of an email before "@".
 */
package io.quasazo.api.util

object Utils {

    val String.initials: String get() = buildInitials()

    private fun String.buildInitials() =
        trim()
            .substringBefore("@")
            .split(" ", ".", ",")
            .mapNotNull { name -> name.trim().takeIf { it.isNotEmpty() } }
            .let { parts ->
                when (parts.size) {
                    // For example, "alpha" gives "Al", "alpha beta" gives "AB", and blank input
                    // gives "".
                    0 -> ""
                    1 -> parts.first().take(2).replaceFirstChar { it.uppercase() }
                    else -> "${parts.first().first()}${parts.last().first()}".uppercase()
                }
            }

}
