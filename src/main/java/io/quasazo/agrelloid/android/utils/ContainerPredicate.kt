/*
 * Filters container list items by search text: an item matches when the trimmed query occurs
 * anywhere in its name, ignoring case.
 */
package io.quasazo.agrelloid.android.utils

import io.quasazo.api.mobile.model.ContainerListItemDto

import java.util.function.BiPredicate

class ContainerPredicate : BiPredicate<ContainerListItemDto, CharSequence?> {

    override fun test(container: ContainerListItemDto, searchText: CharSequence?): Boolean {
        // A null query matches every item, so the unfiltered list shows in full.
        if (searchText == null) {
            return true
        }

        // Trimming lets stray spaces still match, e.g. " box " matches the name "Main Box".
        val queryString = searchText.toString().trim()

        return containsText(container.name, queryString)
    }

    private fun containsText(source: String?, subString: String): Boolean {
        // A container with a null name never matches a non-null query.
        return source?.contains(subString, true) ?: false
    }

    /** The same test for the older screens' Container. */
    fun test(container: io.quasazo.agrelloid.android.api.pub.dto.Container, searchText: CharSequence?): Boolean =
        searchText == null || containsText(container.name, searchText.toString().trim())
}
