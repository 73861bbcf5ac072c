/*
 * Maps each item through transform and copies every paging field unchanged.
 */
@file:JvmName("PageKt")

package io.quasazo.api.model

fun <T, R> Page<T>.map(transform: (T) -> R) = Page(
    content.map(transform),
    totalElements,
    totalPages,
    numberOfElements,
    number,
    size
)
