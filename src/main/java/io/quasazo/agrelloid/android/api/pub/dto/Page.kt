/*
 * Serializable generic page of results, holding the content list alongside its counts, position
 * and size.
 */
package io.quasazo.agrelloid.android.api.pub.dto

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
