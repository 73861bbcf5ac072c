/*
 * Answers whether an actor may edit, sign or view a container, or edit a template. A null actor is
 * refused; otherwise the actor's own check is called. Two mappers copy an actor's identity into a
 * form that also carries a username and a permission set.
 */
package io.quasazo.api.container.v3

fun IContainer.canEdit(actor: ContainerActor?): Boolean {
    actor ?: return false

    // Inside with(actor), the zero-argument canEdit resolves against the actor's scope rather than
    // recursing into this one-argument function.
    return with(actor) { canEdit() }
}

fun IContainer.canSign(actor: ContainerActor?): Boolean {
    actor ?: return false

    return with(actor) { canSign() }
}

fun IContainer.canView(actor: ContainerActor?): Boolean {
    actor ?: return false

    return with(actor) { canView() }
}

/**
 * Allows to enrich collaborator object with username and permissions
 */
fun ContainerPartyActor.toActorWithUsername(username: String?, permissions: Set<ContainerPermission>) =
    ContainerPartyActorWithUsername(
        identityId = identityId,
        username = username,
        permissions = permissions,
    )

/**
 * Allows to enrich collaborator object with username and permissions
 */
fun SpaceMemberActor.toActorWithUsername(
    username: String?,
    permissions: Set<SpacePermission>,
): SpaceMemberActorWithUsername = SpaceMemberActorWithUsername(
    userId = userId,
    spaceMember = spaceMember,
    permissions = permissions,
    username = username,
)

fun ITemplate.canEdit(actor: TemplateActor?): Boolean {
    actor ?: return false

    return with(actor) { canEdit() }
}
