/*
 * Function object that calls the action handler's onRefresh with force set to true each time it is
 * invoked.
 */
package io.quasazo.agrelloid.android.ui.screens.main.home

/** Pull-to-refresh action wrapper. */
internal class HomeScreenRefreshAction(
    private val actionHandler: HomeScreenActionHandler,
) : () -> Unit {
    override fun invoke() {
        actionHandler.onRefresh(true)
    }
}
