/*
 * Pairs one member with its space, so a row can check the space's editor rights.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.spaces

import io.quasazo.agrelloid.android.api.pub.dto.SpaceDetails
import io.quasazo.agrelloid.android.api.pub.dto.SpaceMember

class SpaceMemberListItem(
    val member: SpaceMember,
    val space: SpaceDetails,
)
