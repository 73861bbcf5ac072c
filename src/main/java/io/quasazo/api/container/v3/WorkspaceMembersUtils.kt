/*
 * Works out which actions an acting user may take on a target member by comparing the two sides'
 * permission sets. The actor-based overload reduces the actor to its identity id and EDIT/OWN
 * flags, then hands off to the flag-based overload, which weighs those flags against the target's
 * own permissions.
 */
package io.quasazo.api.container.v3

fun WorkspaceMember.canOwn(): Boolean =
    permissions.contains(WorkspacePermission.OWN)
fun WorkspaceMember.canEdit(): Boolean =
    permissions.contains(WorkspacePermission.EDIT)
fun WorkspaceMember.canView(): Boolean =
    permissions.contains(WorkspacePermission.VIEW)

fun WorkspaceMember.buildAllowedActions(
    actor: WorkspaceMember?
): Set<WorkspaceMemberAction> {
    // A null actor gives false flags and a null id, so the result is an empty set.
    val editor = actor?.permissions?.contains(WorkspacePermission.EDIT) == true
    val owner = actor?.permissions?.contains(WorkspacePermission.OWN) == true
    return buildAllowedActions(
        actor?.identityId,
        editor, owner
    )
}

fun WorkspaceMember.buildAllowedActions(
    userId: String?,
    userIsEditor: Boolean,
    userIsOwner: Boolean
): Set<WorkspaceMemberAction> {
    val actions = mutableSetOf<WorkspaceMemberAction>()
    // Without a user id no actions are allowed
    if (userId != null) {
        val isSelf = identityId == userId
        val isMemberOwner = canOwn()
        val isMemberEditor = canEdit()

        // Only owner can make others owner
        if (userIsOwner && !isMemberOwner) {
            actions.add(WorkspaceMemberAction.SET_AS_OWNER)
        }

        // Editors can change the role of, or delete, other members who are not owners
        if (userIsEditor && !isMemberOwner && !isSelf) {
            if (isMemberEditor) {
                actions.add(WorkspaceMemberAction.SET_AS_VIEWER)
            } else {
                actions.add(WorkspaceMemberAction.SET_AS_EDITOR)
            }
            actions.add(WorkspaceMemberAction.DELETE)
        }
    }
    return actions
}
