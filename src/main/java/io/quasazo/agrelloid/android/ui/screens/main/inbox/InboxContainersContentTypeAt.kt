/*
 * Adapts a per-item content-type function into a per-index one by looking up items at each index.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

import io.quasazo.api.mobile.model.ContainerListItemDto

private class InboxContainersContentTypeAt(
    private val contentType: (ContainerListItemDto) -> Any?,
    private val items: List<ContainerListItemDto>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
