/*
 * Bundles the containers to show with their space details and the active filter, sub-filter and
 * search query, so all of them can be passed around as one immutable value.
 */
package io.quasazo.agrelloid.android.model

import io.quasazo.agrelloid.android.api.pub.dto.Container
import io.quasazo.agrelloid.android.api.pub.dto.SpaceDetails
import io.quasazo.agrelloid.android.ui.fragment.containers.ContainerFilterType
import io.quasazo.agrelloid.android.ui.fragment.containers.ContainerSubFilterType

data class SpaceContainers(
    val containers: List<Container>,
    val space: SpaceDetails?,
    val filterType: ContainerFilterType,
    val subFilterType: ContainerSubFilterType? = null,
    val query: String? = null
)
