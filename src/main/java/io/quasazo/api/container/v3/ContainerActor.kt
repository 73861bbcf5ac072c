/*
 * View and edit pass on the actor's own flag or the container's party lookup for identityId;
 * signing consults only that lookup.
 */
package io.quasazo.api.container.v3

interface ContainerActor {
    val identityId: String
    val hasViewPermission: Boolean
    val hasEditPermission: Boolean

    fun IContainer.canView() = hasViewPermission || hasPartyWithViewPermission(identityId)
    fun IContainer.canEdit() = hasEditPermission || canEditContainer()

    fun IContainer.canEditContainer() = hasPartyWithEditPermission(identityId)
    fun IContainer.canSign() = hasPartyWithSignPermission(identityId)
}
