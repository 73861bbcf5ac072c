/*
 * Starts top-bar search by setting the shared searching flag to true; it sends no query.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

import androidx.compose.runtime.MutableState

internal class InboxTopBarOpenCallback(
    private val searching: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(): Unit = setInboxTopBarSearching(
        searching = searching,
        value = true,
    )
}
