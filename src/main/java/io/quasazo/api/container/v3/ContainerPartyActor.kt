/*
 * Actor built from a party's permission set, answering edit and view checks by set membership.
 */
package io.quasazo.api.container.v3

data class ContainerPartyActor(
  override val identityId: String,
  val permissions: Set<ContainerPermission>
) : ContainerActor {
  /**
   * Cached after first access; holding EDIT does not imply VIEW here.
   */
  override val hasEditPermission: Boolean by lazy {
    permissions.contains(ContainerPermission.EDIT)
  }
  override val hasViewPermission: Boolean by lazy {
    permissions.contains(ContainerPermission.VIEW)
  }
}
