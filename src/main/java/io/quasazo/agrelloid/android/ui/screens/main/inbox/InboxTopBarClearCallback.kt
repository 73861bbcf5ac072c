/*
 * Ends top-bar search: it clears the shared searching flag first, then reports an empty query to
 * the action handler.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

import androidx.compose.runtime.MutableState

internal class InboxTopBarClearCallback(
    private val actionHandler: InboxActionHandler,
    private val searching: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(): Unit {
        setInboxTopBarSearching(
            searching = searching,
            value = false,
        )
        actionHandler.onSearch("")
    }
}
