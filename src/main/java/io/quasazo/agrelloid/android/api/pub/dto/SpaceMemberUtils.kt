/*
 * Each check tests one flag in a member's permissions on its own, so an owner who lacks EDIT is
 * not an editor.
 */
package io.quasazo.agrelloid.android.api.pub.dto

object SpaceMemberUtils {

    fun SpaceMember.isOwner() = permissions.contains(SpacePermission.OWN)

    fun SpaceMember.isEditor() = permissions.contains(SpacePermission.EDIT)

    fun SpaceMember.isViewer() = permissions.contains(SpacePermission.VIEW)

}
