/*
 * Criteria for listing containers. Every property is nullable, so any criterion can be left unset.
 */
package io.quasazo.api.container.v3

interface IContainerQueryFilter {
    val status: Set<ContainerStatus>?
    val days: Int?
    val outputType: ContainerOutputType?
    val permission: Set<ContainerPermission>?
    val ownership: ContainerOwnershipFilter?
    val partySigningStatus: ContainerPartySigningStatusFilter?
    val doNotIncludeOwnerAsViewer: Boolean?
}
