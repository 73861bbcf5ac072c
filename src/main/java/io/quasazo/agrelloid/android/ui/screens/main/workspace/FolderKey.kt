/*
 * Key function for folder list items that uses each item's id as its key.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import io.quasazo.api.mobile.model.SpaceListItemDto

private object FolderKey : (SpaceListItemDto) -> Any? {
    override fun invoke(item: SpaceListItemDto): Any? {
        return item.id
    }
}
