/*
 * Holds a party actor's identity, optional username and permissions, deriving edit and view flags
 * from that set.
 */
package io.quasazo.api.container.v3

data class ContainerPartyActorWithUsername(

  override val identityId: String,

  override val username: String?,

  val permissions: Set<ContainerPermission>

) : ContainerActorWithUsername {

  override val hasEditPermission: Boolean by lazy {
    permissions.contains(ContainerPermission.EDIT)
  }

  /**
   * Checks VIEW alone, so a set holding only EDIT reports false here.
   */
  override val hasViewPermission: Boolean by lazy {
    permissions.contains(ContainerPermission.VIEW)
  }
}
