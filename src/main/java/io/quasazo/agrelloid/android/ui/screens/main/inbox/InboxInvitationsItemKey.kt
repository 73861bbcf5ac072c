/*
 * Keys each invitation list item by whatever its key() function returns.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

private object InboxInvitationsItemKey : (InboxInvitation) -> Any {
    override fun invoke(item: InboxInvitation) = item.key()
}
