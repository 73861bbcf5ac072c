/*
 * Serializable page of results: content holds the items, the other fields carry paging totals, and
 * iterating a page walks content only.
 */
package io.quasazo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Page<T>(
    val content: List<T>,
    val totalElements: Long,
    val totalPages: Int,
    val numberOfElements: Int,
    val number: Int,
    val size: Int,
) : Iterable<T> {

    override fun iterator() = content.iterator()

}
