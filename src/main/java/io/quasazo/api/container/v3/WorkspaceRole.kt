/*
 * Ties each role to a fixed permission set, and of maps a permission set back to the highest role
 * it fully covers.
 */
package io.quasazo.api.container.v3

enum class WorkspaceRole(val permissions: Set<WorkspacePermission>) {
    VIEWER(setOf(WorkspacePermission.VIEW)),
    EDITOR(setOf(WorkspacePermission.EDIT, WorkspacePermission.VIEW)),
    OWNER(setOf(WorkspacePermission.OWN, WorkspacePermission.EDIT, WorkspacePermission.VIEW));

    companion object {
        fun of(permissions: Set<WorkspacePermission>): WorkspaceRole =
            when {
                permissions.containsAll(OWNER.permissions) -> OWNER
                permissions.containsAll(EDITOR.permissions) -> EDITOR
                permissions.containsAll(VIEWER.permissions) -> VIEWER
                else -> error("Workspace permissions $permissions do not match any role.")
            }
    }
}
