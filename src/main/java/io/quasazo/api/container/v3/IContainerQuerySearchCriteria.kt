/*
 * Holds an optional free-text term for container searches.
 */
package io.quasazo.api.container.v3

interface IContainerQuerySearchCriteria {
    val search: String?
}
