/*
 * Named roles that map to fixed permission sets; neither role includes OWN.
 */
package io.quasazo.agrelloid.android.api.pub.dto

enum class SpaceMemberRole(
    val permissions: Set<SpacePermission>,
) {

    VIEWER(setOf(SpacePermission.VIEW)),
    EDITOR(setOf(SpacePermission.VIEW, SpacePermission.EDIT)),

}
