package io.quasazo.api.container.v3

import kotlin.collections.AbstractMap

/**
 * A simple [Map] representing data class which is used as a request parameters holder.
 *
 * @see IContainerQuerySearchCriteria
 */
data class ContainerQuerySearchCriteriaMap(
    val search: String? = null
) : AbstractMap<String, String>() {

    // Every non-null property becomes an entry; collections give one entry per element
    override val entries: Set<Map.Entry<String, String>>
        get() =
            this::class.java.declaredFields
                // Instance fields only: static ones (such as the Compose compiler's $stable) are no filter.
                .filterNot { java.lang.reflect.Modifier.isStatic(it.modifiers) }
                .flatMap { field ->
                    field.isAccessible = true
                    // Backing fields are private, so access is forced before reading each one.
                    val value = field.get(this)
                    when (value != null) {
                        true -> when (value is Collection<*>) {
                            true -> (value as Collection<*>).map { v -> java.util.AbstractMap.SimpleEntry(field.name, v.let { it.toString() }) }
                            false -> listOf(java.util.AbstractMap.SimpleEntry(field.name, value.let { it.toString() }))
                        }
                        // A null search adds no entry, leaving the map empty; any non-null string,
                        // even an empty one, gives a single search entry.
                        false -> listOf()
                    }
                }
                .toSet()
}
