package io.quasazo.api.container.v3

/**
 * Space member actor. Non member actor have no member object inside.
 */
data class SpaceMemberActor(
  val userId: String,
  val spaceMember: SpaceMember?,
  val permissions: Set<SpacePermission>
) : ContainerActor {

  /**
   * Non-members have no member record, so the user id stands in as their identity.
   */
  override val identityId: String
    get() = spaceMember?.identityId ?: userId

  /**
   * Uses the actor's own permissions, not spaceMember.permissions.
   */
  override val hasEditPermission: Boolean by lazy {
    permissions.contains(SpacePermission.EDIT)
  }

  override val hasViewPermission: Boolean by lazy {
    permissions.contains(SpacePermission.VIEW)
  }
}
