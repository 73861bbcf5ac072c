package io.quasazo.api.container.v3

/**
 * A generic implementation of the [IContainerQuerySearchCriteria] interface.
 *
 * @see IContainerQuerySearchCriteria
 */
data class ContainerQuerySearchCriteria(
    override val search: String? = null
) : IContainerQuerySearchCriteria
