/*
 * Permission checks and action building for space members. canView and canEdit each test one flag;
 * isEditor equals canEdit, while isViewer needs VIEW without EDIT, so the two never both hold.
 * buildAllowedActions turns an actor's identity and edit right into the member actions that actor
 * may apply to this member.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.container.v3.SpacePermission.EDIT
import io.quasazo.api.container.v3.SpacePermission.VIEW

fun SpaceMember.canView(): Boolean {
    return this.permissions.contains(VIEW)
}

fun SpaceMember.canEdit(): Boolean {
    return this.permissions.contains(EDIT)
}

fun SpaceMember.isEditor(): Boolean {
    return this.canEdit()
}

fun SpaceMember.isViewer(): Boolean {
    return this.canView() && !this.canEdit()
}

/**
 * Checks only the first member whose identityId equals userId; no match gives false.
 */
fun List<SpaceMember>.hasEditPermission(userId: String?): Boolean =
    this.find { it.identityId == userId }?.canEdit() ?: false

fun List<SpaceMember>.hasViewPermission(userId: String?): Boolean =
    this.find { it.identityId == userId }?.canView() ?: false

fun SpaceMember.buildAllowedActions(actor: SpaceMemberActor?): Set<SpaceMemberAction> {
    return this.buildAllowedActions(actor?.identityId, actor?.hasEditPermission ?: false)
}

fun SpaceMember.buildAllowedActions(userId: String?, userIsEditor: Boolean): Set<SpaceMemberAction> {
    val allowedActions = mutableSetOf<SpaceMemberAction>()

    if (userId != null) {
        val actorOwnsCurrentUser = this.identityId == userId

        // Editors may act only on other members: a target with {EDIT, VIEW} gets SET_AS_VIEWER and
        // DELETE, and a target with only {OWN} gets just DELETE.
        if (userIsEditor && !actorOwnsCurrentUser) {
            val canMarkAsEditor: Boolean = this.isViewer()
            val canMarkAsViewer: Boolean = this.isEditor()

            if (canMarkAsViewer) allowedActions.add(SpaceMemberAction.SET_AS_VIEWER)
            if (canMarkAsEditor) allowedActions.add(SpaceMemberAction.SET_AS_EDITOR)

            allowedActions.add(SpaceMemberAction.DELETE)
        }
    }
    return allowedActions.toSet()
}
