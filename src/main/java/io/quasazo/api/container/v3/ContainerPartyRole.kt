/*
 * Maps each party role to its permission set, and back: of() picks the broadest role whose whole
 * set the given permissions contain.
 */
package io.quasazo.api.container.v3

enum class ContainerPartyRole(val permissions: Set<ContainerPermission>) {
  VIEWER(setOf(ContainerPermission.VIEW)),
  SIGNER(setOf(ContainerPermission.VIEW, ContainerPermission.SIGN)),
  EDITOR(setOf(ContainerPermission.VIEW, ContainerPermission.EDIT)),
  EDITOR_SIGNER(setOf(ContainerPermission.VIEW, ContainerPermission.EDIT, ContainerPermission.SIGN));

  companion object {
    fun of(permissions: Set<ContainerPermission>): ContainerPartyRole {
      return when {
        // Order matters: {VIEW, EDIT, SIGN} also contains EDITOR's set, so EDITOR_SIGNER is tested
        // first; {EDIT, SIGN} without VIEW, or an empty set, falls to VIEWER.
        permissions.containsAll(EDITOR_SIGNER.permissions) -> EDITOR_SIGNER
        permissions.containsAll(EDITOR.permissions) -> EDITOR
        permissions.containsAll(SIGNER.permissions) -> SIGNER
        else -> VIEWER
      }
    }
  }
}
