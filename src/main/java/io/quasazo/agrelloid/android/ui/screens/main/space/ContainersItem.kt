/*
 * Draws one container row in a lazy list. The index picks an item from the captured list, and
 * ContainerItem receives its name, output type, created and signed dates, and status. A click on
 * the row runs a ContainerNavigateAction built for that item, which sends the item's id to the
 * shared navigation handler.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import io.quasazo.agrelloid.android.ui.components.container.ContainerItem
import io.quasazo.api.mobile.model.ContainerListItemDto

class ContainersItem(private val items: List<ContainerListItemDto>, private val navigationHandler: SpaceScreenNavigationHandler) {
    @Composable
    context(LazyItemScope)
    operator fun invoke(i: Int) {
        val item = items[i]
        ContainerItem(
            name = item.name,
            outputType = item.outputType,
            createdAt = item.createdAt,
            signedAt = item.signedAt,
            status = item.status,
            onClick = ContainerNavigateAction(navigationHandler, item)
        )
    }
}
