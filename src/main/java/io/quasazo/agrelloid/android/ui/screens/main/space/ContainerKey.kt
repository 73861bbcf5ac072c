/*
 * Maps a container list item to its id, which ContainersKeyAt can use as the key for each row.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import io.quasazo.api.mobile.model.ContainerListItemDto

internal object ContainerKey : Function1<ContainerListItemDto, Any> {
    override fun invoke(item: ContainerListItemDto): Any {
        return item.id
    }
}
