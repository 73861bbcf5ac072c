package io.quasazo.api.container.v3

import kotlin.collections.AbstractMap

/**
 * A simple [Map] representing data class which is used as a request parameters holder.
 */
data class ContainerQueryFilterMap(
    val status: Set<ContainerStatus>? = null,
    val permission: Set<ContainerPermission>? = null,
    val outputType: ContainerOutputType? = null,
    val ownership: ContainerOwnershipFilter? = null,
    val partySigningStatus: ContainerPartySigningStatusFilter? = null,
    val doNotIncludeOwnerAsViewer: Boolean? = null,
    val days: Int? = null
) : AbstractMap<String, String>() {

    // Every non-null property becomes an entry; collections give one entry per element
    override val entries: Set<Map.Entry<String, String>>
        get() =
            this::class.java.declaredFields
                // Instance fields only: static ones (such as the Compose compiler's $stable) are no filter.
                .filterNot { java.lang.reflect.Modifier.isStatic(it.modifiers) }
                .flatMap { field ->
                    field.isAccessible = true
                    // Backing fields are private, so access is forced before reading; entry order
                    // follows whatever order the JVM returns the fields in.
                    val value = field.get(this)
                    when (value != null) {
                        true -> when (value is Collection<*>) {
                            // Each element becomes its own entry under the field name, so keys
                            // repeat; an empty collection adds nothing.
                            true -> (value as Collection<*>).map { v -> java.util.AbstractMap.SimpleEntry(field.name, v.let { it.toString() }) }
                            false -> listOf(java.util.AbstractMap.SimpleEntry(field.name, value.let { it.toString() }))
                        }
                        // Null properties are left out, so unset filters add no parameter.
                        false -> listOf()
                    }
                }
                .toSet()
}
