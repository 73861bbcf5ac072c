/*
 * Extension helpers that convert a page's items and build query parameters from a page request.
 */
package io.quasazo.agrelloid.android.api.pub.dto

object Pages {
    /**
     * Only the content is converted; every count and position field is copied unchanged.
     */
    fun <T, U> Page<U>.map(converter: (U) -> T): Page<T> =
        Page(content.map { converter(it) }, totalElements, totalPages, numberOfElements, number, size)

    /**
     * Default values give {page=0, size=1}.
     */
    fun Pageable.asQueryMap() = mapOf(
        "page" to page.toString(),
        "size" to size.toString()
    )
}
