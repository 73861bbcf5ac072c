/*
 * Pairs a container with the space it belongs to, if any, and answers permission questions by
 * calling ContainerUtils extension functions on the container.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import io.quasazo.agrelloid.android.api.pub.dto.Container
import io.quasazo.agrelloid.android.api.pub.dto.SpaceDetails
import io.quasazo.agrelloid.android.api.util.ContainerUtils

class ContainerListItem(val container: Container, val space: SpaceDetails?) {
    fun allowsEditing(userId: String): Boolean {
        // When space is null, an empty member list is passed, so only the container's own data can
        // grant editing.
        return with(ContainerUtils) { container.allowsEditing(userId, space?.members ?: emptyList()) }
    }

    fun buildAllowedActions(userId: String, username: String?): Set<ContainerUtils.ContainerAction> {
        // The editing check is computed first and passed in, so the allowed actions follow the
        // same space-member rule as allowsEditing.
        return with(ContainerUtils) { container.buildAllowedActions(userId, username, allowsEditing(userId)) }
    }
}
