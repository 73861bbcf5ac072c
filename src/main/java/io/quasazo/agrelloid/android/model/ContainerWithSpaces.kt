/*
 * Pairs a container with its spaces, so that the allowed actions can use an edit right that also
 * counts the spaces.
 */
package io.quasazo.agrelloid.android.model

import io.quasazo.agrelloid.android.api.pub.dto.Container
import io.quasazo.agrelloid.android.api.pub.dto.Space
import io.quasazo.agrelloid.android.api.util.ContainerUtils

data class ContainerWithSpaces(
    val container: Container,
    val spaces: List<Space>
) {

    /**
     * Passes the combined editability from ContainerWithSpacesUtils, rather than the container's
     * own check, to ContainerUtils.buildAllowedActions.
     */
    fun buildAllowedActions(userId: String, username: String?): Set<ContainerUtils.ContainerAction> {
        return with(ContainerUtils) { container.buildAllowedActions(userId, username,
            ContainerWithSpacesUtils.isEditableBy(this@ContainerWithSpaces, userId)) }
    }
}
