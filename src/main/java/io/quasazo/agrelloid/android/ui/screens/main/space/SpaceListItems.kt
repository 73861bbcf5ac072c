/*
 * Provides the small pieces the space screen's lazy lists use: stable item keys, a container row
 * wired to navigation, bottom spacers and the check icon for selected filter chips.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.components.container.ContainerItem
import io.quasazo.api.mobile.model.ContainerListItemDto
import io.quasazo.api.mobile.model.SpaceMemberDto

// List keys: the ids, which the server keeps unique within a space.
internal fun SpaceMemberDto.memberKey(): Any = id

/**
 * Compose needs keys that stay unique within one list. Keying by id keeps a row's state attached
 * to its item when the list reorders.
 */
internal fun ContainerListItemDto.containerKey(): Any = id

/**
 * A container row of the space; a click opens the container.
 */
@Composable
internal fun ContainerItem(item: ContainerListItemDto, navigationHandler: SpaceScreenNavigationHandler) {
    // Calls the shared row component of the same name with the item's fields. The named arguments
    // pick that overload rather than this one.
    ContainerItem(
        name = item.name,
        outputType = item.outputType,
        createdAt = item.createdAt,
        signedAt = item.signedAt,
        status = item.status,
        onClick = ContainerNavigateAction(navigationHandler, item)
    )
}

// The footers keep the last row clear of the floating buttons.
@Composable
internal fun MembersFooter() = VSpace(64.dp)

/**
 * It has the same height as MembersFooter, so both tabs leave equal room below their last row.
 */
@Composable
internal fun ContainersFooter() = VSpace(64.dp)

/**
 * contentDescription is null because the chip's own text already labels it.
 */
@Composable
internal fun FilterChipSelectedIcon() = Icon(Icons.Filled.Done, contentDescription = null)
