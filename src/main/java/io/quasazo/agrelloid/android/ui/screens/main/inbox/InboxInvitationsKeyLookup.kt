/*
 * Turns a per-item key function into an index-based one; unlike content types, keys here are
 * non-null.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

internal class InboxInvitationsKeyLookup(
    private val key: (InboxInvitation) -> Any,
    private val items: List<InboxInvitation>,
) : (Int) -> Any {
    override fun invoke(
        index: Int,
    ): Any = key(items[index])
}
