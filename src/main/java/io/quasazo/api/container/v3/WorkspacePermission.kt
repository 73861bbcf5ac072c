package io.quasazo.api.container.v3

/**
 * Defines what actions a user can perform within a workspace.
 * Permissions are hierarchical and additive.
 *
 * Each permission builds upon the previous ones:
 * - [VIEW] is the minimum required to access the workspace.
 * - [EDIT] includes all [VIEW] rights and grants the ability to modify the workspace.
 * - [OWN] includes all [EDIT] rights and grants administrative control,
 *   such as managing the roles of workspace members.
 */
enum class WorkspacePermission {
    /**
     * Declaration order matches the hierarchy, but nothing derives it; WorkspaceRole lists each
     * lower permission explicitly.
     */
    VIEW,
    EDIT,
    OWN
}
