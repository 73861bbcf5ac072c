/*
 * Click handler that opens the create bottom sheet through the screen's shared bottom-sheet state.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

internal class SpaceScreen_SpaceScreenContent_3_2_1(private val state: SpaceScreenState) : Function0<Unit> {
    override operator fun invoke() {
        state.bottomSheetState.showCreateBottomSheet()
    }
}
