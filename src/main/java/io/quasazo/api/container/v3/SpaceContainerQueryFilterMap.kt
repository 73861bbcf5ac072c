package io.quasazo.api.container.v3

import io.quasazo.api.util.DataClassUtils
import kotlin.collections.AbstractMap

/**
 * Read-only map whose entries are rebuilt from the fields on every access.
 */
data class SpaceContainerQueryFilterMap(
        val status: Set<ContainerStatus>? = null,
        val days: Int? = null
) : AbstractMap<String, String>() {
    // One entry per non-null field; collection fields yield one entry per element
    override val entries: Set<Map.Entry<String, String>>
        get() = with(DataClassUtils) { asMapEntries() }
}
