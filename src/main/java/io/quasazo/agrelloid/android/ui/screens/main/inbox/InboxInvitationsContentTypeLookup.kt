/*
 * Turns a per-item content-type function into an index-based one by looking up items[index] first.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

internal class InboxInvitationsContentTypeLookup(
    private val contentType: (InboxInvitation) -> Any?,
    private val items: List<InboxInvitation>,
) : (Int) -> Any? {
    override fun invoke(
        index: Int,
    ): Any? = contentType(items[index])
}
