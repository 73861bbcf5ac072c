/*
 * Slot content for the screen's floating action buttons. It reads two boolean State holders and
 * shows a plain button that opens the create bottom sheet, an extended button that opens the
 * add-member dialog, both, or neither.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

internal class SpaceScreen_SpaceScreenContent_3_2(
    private val showCreateDocumentsFab: State<Boolean>,
    private val state: SpaceScreenState,
    private val showAddMemberFab: State<Boolean>
) :
    Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Reading value here subscribes this content to the State, so changing it shows or hides
        // the button on the next recomposition.
        if (showCreateDocumentsFab.value) {
            FloatingActionButton(
                onClick = SpaceScreen_SpaceScreenContent_3_2_1(state),
                backgroundColor = MaterialTheme.colors.surface,
                contentColor = MaterialTheme.colors.primary,
            ) {
            }
        }
        if (showAddMemberFab.value) {
            ExtendedFloatingActionButton(
                icon = {

                },
                text = {
                },
                onClick = SpaceScreen_SpaceScreenContent_3_2_2(state)
            )
        }
    }
}
