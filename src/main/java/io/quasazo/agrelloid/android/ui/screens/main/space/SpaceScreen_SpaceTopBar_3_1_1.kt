/*
 * Back-navigation callback for the top bar that delegates straight to the navigation handler's
 * navigateBack.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

internal class SpaceScreen_SpaceTopBar_3_1_1(private val navigationHandler: SpaceScreenNavigationHandler) :
    Function0<Unit> {
    override operator fun invoke() {
        navigationHandler.navigateBack()
    }
}
