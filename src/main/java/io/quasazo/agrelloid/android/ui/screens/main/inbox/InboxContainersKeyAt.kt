/*
 * Turns a per-item key function into a per-index one by looking up items at that index.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

import io.quasazo.api.mobile.model.ContainerListItemDto

private class InboxContainersKeyAt(
    private val key: (ContainerListItemDto) -> Any,
    private val items: List<ContainerListItemDto>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
