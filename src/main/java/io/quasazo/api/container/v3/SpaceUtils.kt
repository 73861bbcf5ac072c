/*
 * Helpers that map space permissions to container permissions and decide which space-level actions
 * a user may take. The actor overload of buildAllowedActions passes on the actor's view and edit
 * rights and always counts the actor as a member. The flag overload adds the view actions, the
 * edit actions and LEAVE, each set on its own.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.container.v3.SpacePermission.EDIT
import io.quasazo.api.container.v3.SpacePermission.OWN
import io.quasazo.api.container.v3.SpacePermission.VIEW

/**
 * OWN grants the same container access as EDIT.
 */
fun SpacePermission.toContainerPermission() = when (this) {
    EDIT -> ContainerPermission.EDIT
    VIEW -> ContainerPermission.VIEW
    OWN -> ContainerPermission.EDIT
}

/**
 * The result depends only on spaceMembers: it is true when the first member matching userId holds
 * EDIT.
 */
fun Space.allowsEditing(userId: String, spaceMembers: List<SpaceMember>): Boolean {
    return spaceMembers.hasEditPermission(userId)
}

fun ISpaceContainerQueryFilter.toMap(): SpaceContainerQueryFilterMap =
        SpaceContainerQueryFilterMap(status, days)

/**
 * Builds allowed actions that the user can perform with a space.
 */
fun Space.buildAllowedActions(actor: SpaceMemberActor?): Set<SpaceAction> {
    // A null actor gets no actions, not even LEAVE.
    if (actor == null) return emptySet()
    return this.buildAllowedActions(
            userCanView = actor.hasViewPermission,
            userCanEdit = actor.hasEditPermission,
            isMember = true
    )
}

/**
 * Builds allowed actions that the user can perform with a space.
 */
fun Space.buildAllowedActions(
        userCanView: Boolean,
        userCanEdit: Boolean,
        isMember: Boolean
): Set<SpaceAction> {
    val allowedActions = mutableSetOf<SpaceAction>()

    if (userCanView) {
        allowedActions.add(SpaceAction.VIEW_CONTAINERS)
        allowedActions.add(SpaceAction.VIEW_TEMPLATES)
    }

    // Edit rights do not imply view actions here, so userCanEdit true with userCanView false gives
    // the edit actions without VIEW_CONTAINERS.
    if (userCanEdit) {
        allowedActions.add(SpaceAction.CREATE_CONTAINERS)
        allowedActions.add(SpaceAction.PUBLISH_CONTAINERS)
        allowedActions.add(SpaceAction.DELETE_CONTAINERS)
        allowedActions.add(SpaceAction.CREATE_TEMPLATES)
        allowedActions.add(SpaceAction.DELETE_TEMPLATES)
        allowedActions.add(SpaceAction.INVITE_MEMBERS)
        allowedActions.add(SpaceAction.RENAME)
        allowedActions.add(SpaceAction.DELETE)
    }
    if (isMember) allowedActions.add(SpaceAction.LEAVE)
    return allowedActions.toSet()
}
