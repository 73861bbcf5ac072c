/*
 * Role checks on SpaceDetails, each scanning members by identity id; an empty member list gives
 * false.
 */
package io.quasazo.agrelloid.android.api.pub.dto

object SpaceDetailsUtils {

    fun SpaceDetails.isMember(userId: String): Boolean {
        return members.any { it.identity.id == userId }
    }

    fun SpaceDetails.isEditor(userId: String): Boolean {
        // The id and the role must match on the same member entry.
        return members.any { it.identity.id == userId && with(SpaceMemberUtils) { it.isEditor() } }
    }

    fun SpaceDetails.isOwner(userId: String): Boolean {
        return members.any { it.identity.id == userId && with(SpaceMemberUtils) { it.isOwner() } }
    }
}
