/*
 * Container query filter over statuses and days; both fields are optional and default to null.
 */
package io.quasazo.api.container.v3

data class SpaceContainerQueryFilter(
        override val status: Set<ContainerStatus>? = null,
        override val days: Int? = null
) : ISpaceContainerQueryFilter
