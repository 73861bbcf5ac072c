/*
 * Forwards each typed query string unchanged to the inbox action handler's onSearch.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

internal class InboxTopBarSearchCallback(
    private val actionHandler: InboxActionHandler,
) : (String) -> Unit {
    override fun invoke(
        it: String,
    ): Unit = actionHandler.onSearch(it)
}
