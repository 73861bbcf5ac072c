/*
 * Describes a space member acting on a container, with an optional username; identityId falls back
 * to userId when spaceMember is null, and edit and view rights are read once, lazily, from
 * permissions.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.container.v3.SpacePermission.EDIT
import io.quasazo.api.container.v3.SpacePermission.VIEW

data class SpaceMemberActorWithUsername(
        val userId: String,
        val spaceMember: SpaceMember?,
        val permissions: Set<SpacePermission>,
        override val username: String?
) : ContainerActorWithUsername {

    override val identityId: String
        get() = spaceMember?.identityId ?: userId

    override val hasEditPermission: Boolean by lazy {
        permissions.contains(EDIT)
    }

    override val hasViewPermission: Boolean by lazy {
        permissions.contains(VIEW)
    }
}
