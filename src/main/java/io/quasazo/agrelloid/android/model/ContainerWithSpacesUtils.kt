/*
 * Decides whether a container with its spaces is editable by a user: true when the container
 * itself is editable by that userId.
 */
package io.quasazo.agrelloid.android.model

import io.quasazo.agrelloid.android.api.pub.dto.SpaceUtils
import io.quasazo.agrelloid.android.api.util.ContainerUtils

object ContainerWithSpacesUtils {

    /**
     * It is also true when any space reports isEditor; with an empty spaces list, only the
     * container check counts.
     */
    fun isEditableBy(containerWithSpaces: ContainerWithSpaces, userId: String): Boolean {
        return with(ContainerUtils) { containerWithSpaces.container.isEditableBy(userId) }
                || containerWithSpaces.spaces.any { with(SpaceUtils) { it.isEditor() } }
    }

    /**
     * Both forms compile to the same JVM signature (ContainerWithSpaces, String), so this one
     * needs a distinct JVM name to avoid a clash.
     */
    @JvmName("isEditableByReceiver")
    fun ContainerWithSpaces.isEditableBy(userId: String): Boolean = isEditableBy(this, userId)
}
