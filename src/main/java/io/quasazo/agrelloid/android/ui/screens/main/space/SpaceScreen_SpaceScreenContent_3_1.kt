/*
 * Slot content that renders SpaceTopBar with the shared screen state, the navigation handler and
 * the action handler, and ignores the composer and change arguments.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.runtime.Composer

internal class SpaceScreen_SpaceScreenContent_3_1(
    private val state: SpaceScreenState,
    private val navigationHandler: SpaceScreenNavigationHandler,
    private val actionHandler: SpaceActionHandler
) :
    Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        SpaceTopBar(state, navigationHandler, actionHandler)
    }
}
