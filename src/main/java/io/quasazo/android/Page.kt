/*
 * Serializable generic page of results holding its items, totals, page index and size.
 */
package io.quasazo.android

import kotlinx.serialization.Serializable

@Serializable
data class Page<T>(
    val content: List<T>,
    val totalElements: Long,
    val totalPages: Int,
    val numberOfElements: Int,
    val number: Int,
    val size: Int
)
