/*
 * Decides whether a user may edit a list item by combining the container check with the editor
 * check of its space.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import io.quasazo.agrelloid.android.api.pub.dto.SpaceDetailsUtils
import io.quasazo.agrelloid.android.api.util.ContainerUtils

object ContainerListItemUtils {
    fun ContainerListItem.isEditableBy(userId: String): Boolean {
        // The container check runs first and the space is only consulted when it fails; a null
        // space yields false.
        return with(ContainerUtils) { container.isEditableBy(userId) } ||
            space?.let { with(SpaceDetailsUtils) { it.isEditor(userId) } } ?: false
    }
}
