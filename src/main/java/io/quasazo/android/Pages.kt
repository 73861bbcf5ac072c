/*
 * Paging helpers that convert a page's items while keeping its counts, and that turn page requests
 * into query parameters.
 */
package io.quasazo.android

import io.quasazo.api.model.Pageable

object Pages {
    fun <T, U> Page<U>.map(converter: (U) -> T): Page<T> =
        Page(
            content.map(converter),
            totalElements, totalPages, numberOfElements, number, size
        )

    /**
     * Produces exactly two keys, page and size, each as a decimal string.
     */
    fun Pageable.asQueryMap(): Map<String, String> =
        mapOf(
            "page" to page.toString(),
            "size" to size.toString(),
        )
}
