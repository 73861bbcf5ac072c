package io.quasazo.api.container.v3

/**
 * Computes **allowed actions** based on permissions.
 *
 * Permission to action mapping:
 * - OWN permission => enables subscription updates and delete
 * - EDIT permission => enables add space, invite members, rename
 * - VIEW permission => enables set default
 *
 * Derived actions:
 * - [WorkspaceAction.LEAVE] is shown for non-owners
 */
fun Workspace.buildAllowedActions(permissions: Set<WorkspacePermission>): Set<WorkspaceAction> {
    val actions = mutableSetOf<WorkspaceAction>()

    val ownerPermission = permissions.contains(WorkspacePermission.OWN)
    val editPermission = permissions.contains(WorkspacePermission.EDIT)
    val viewPermission = permissions.contains(WorkspacePermission.VIEW)

    if (editPermission) {
        actions += WorkspaceAction.ADD_SPACE
        actions += WorkspaceAction.INVITE_MEMBERS
        actions += WorkspaceAction.RENAME
    }

    if (ownerPermission) {
        actions += WorkspaceAction.UPDATE_SUBSCRIPTION
        actions += WorkspaceAction.DELETE
    }

    // LEAVE depends only on lacking OWN, so an empty permission set still yields exactly {LEAVE}.
    if (!ownerPermission) {
        actions += WorkspaceAction.LEAVE
    }

    // Each check stands alone: OWN or EDIT does not imply VIEW, so SET_DEFAULT needs VIEW itself.
    if (viewPermission) {
        actions += WorkspaceAction.SET_DEFAULT
    }

    return actions
}
