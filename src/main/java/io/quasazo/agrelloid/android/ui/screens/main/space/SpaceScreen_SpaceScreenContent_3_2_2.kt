/*
 * Extended-button click handler that raises the shared add-member dialog flag, with the same
 * effect as onAddMember.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

internal class SpaceScreen_SpaceScreenContent_3_2_2(private val state: SpaceScreenState) : Function0<Unit> {
    override operator fun invoke() {
        state.dialogState.showAddMemberDialog = true
    }
}
