/*
 * Maps a permission set to one of two roles: any set holding both EDIT and VIEW becomes EDITOR,
 * and every other set, such as {EDIT} alone or an empty set, becomes VIEWER.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.container.v3.SpacePermission.EDIT
import io.quasazo.api.container.v3.SpacePermission.VIEW

enum class SpaceRole(val permissions: Set<SpacePermission>) {
    VIEWER(setOf(VIEW)), EDITOR(setOf(EDIT, VIEW));

    companion object {
        fun of(permissions: Set<SpacePermission>): SpaceRole {
            if (permissions.containsAll(EDITOR.permissions)) {
                return EDITOR
            }
            return VIEWER
        }
    }
}
