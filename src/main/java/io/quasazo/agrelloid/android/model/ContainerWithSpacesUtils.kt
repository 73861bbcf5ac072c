package io.quasazo.agrelloid.android.model

import io.quasazo.agrelloid.android.api.pub.dto.SpaceUtils
import io.quasazo.agrelloid.android.api.util.ContainerUtils

object ContainerWithSpacesUtils {

    /**
     * With an empty space list only the container's own check decides.
     */
    fun isEditableBy(containerWithSpaces: ContainerWithSpaces, userId: String): Boolean {
        // The space check does not take userId, unlike the container check.
        return ContainerUtils.isEditableBy(containerWithSpaces.container, userId)
                || containerWithSpaces.spaces.any { SpaceUtils.isEditor(it) }
    }
}
