/*
 * Extension predicates on Space, each testing whether its permissions contain one specific
 * SpacePermission.
 */
package io.quasazo.agrelloid.android.api.pub.dto

object SpaceUtils {
    fun Space.isOwner(): Boolean {
        return SpacePermission.OWN in permissions
    }

    /**
     * Checks EDIT alone, so OWN without EDIT returns false.
     */
    fun Space.isEditor(): Boolean {
        return SpacePermission.EDIT in permissions
    }

    fun Space.isViewer(): Boolean {
        return SpacePermission.VIEW in permissions
    }
}
