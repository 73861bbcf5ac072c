/*
 * Bundles a space with its members and invitations; unlike Space, it is not serializable.
 */
package io.quasazo.agrelloid.android.api.pub.dto

data class SpaceDetails(
    val space: Space,
    val members: List<SpaceMember>,
    val invitations: List<SpaceInvitation>,
)
