/*
 * Property-style checks for whether a member holds OWN or EDIT.
 */
package io.quasazo.api.container.v3

val WorkspaceMember.isOwner get() = permissions.contains(WorkspacePermission.OWN)
val WorkspaceMember.isEditor get() = permissions.contains(WorkspacePermission.EDIT)
