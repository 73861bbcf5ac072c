/*
 * Turns a list index into a content type by applying the supplied function to the folder at that
 * index.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import io.quasazo.api.mobile.model.SpaceListItemDto

private class FolderContentTypeAt(
    private val contentType: (SpaceListItemDto) -> Any?,
    private val items: List<SpaceListItemDto>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
