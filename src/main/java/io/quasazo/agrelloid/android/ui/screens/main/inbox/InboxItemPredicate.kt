/*
 * Matches a container list item against inbox search text: null text matches everything, otherwise
 * the trimmed text must appear in the item's name, ignoring case.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

import io.quasazo.api.mobile.model.ContainerListItemDto

import java.util.function.BiPredicate

class InboxItemPredicate : BiPredicate<ContainerListItemDto, CharSequence?> {
    override fun test(item: ContainerListItemDto, searchText: CharSequence?): Boolean {
        // No search text means every item matches
        if (searchText == null) return true

        // After trimming, blank text such as "  " becomes empty, and an empty query matches every
        // item whose name is not null.
        val query = searchText.toString().trim()

        return containsText(item.name, query)
    }

    private fun containsText(value: String?, query: String): Boolean {
        // Items with no name never match non-null search text.
        if (value == null) return false

        return value.contains(query, ignoreCase = true)
    }
}
