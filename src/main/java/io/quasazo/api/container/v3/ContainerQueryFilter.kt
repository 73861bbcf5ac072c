/*
 * Holds optional container query criteria for IContainerQueryFilter. Every field defaults to null,
 * so ContainerQueryFilter() sets none of them.
 */
package io.quasazo.api.container.v3

data class ContainerQueryFilter(

    override val status: Set<ContainerStatus>? = null,

    override val permission: Set<ContainerPermission>? = null,

    override val outputType: ContainerOutputType? = null,

    override val ownership: ContainerOwnershipFilter? = null,

    override val partySigningStatus: ContainerPartySigningStatusFilter? = null,

    override val doNotIncludeOwnerAsViewer: Boolean? = null,

    override val days: Int? = null

) : IContainerQueryFilter
