/*
 * Search-text callback that passes each new query string unchanged to the action handler's
 * onSearch.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

internal class SpaceScreen_SpaceTopBar_4_1_1(private val actionHandler: SpaceActionHandler) : Function1<String, Unit> {
    override operator fun invoke(it: String) {
        actionHandler.onSearch(it)
    }
}
