/*
 * Uses each container item's id as its list key, so duplicate ids give duplicate keys.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

import io.quasazo.api.mobile.model.ContainerListItemDto

private object InboxContainersItemKey : (ContainerListItemDto) -> Any? {
    override fun invoke(dto: ContainerListItemDto): Any = dto.id
}
