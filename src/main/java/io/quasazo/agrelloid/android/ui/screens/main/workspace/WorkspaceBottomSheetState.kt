/*
 * Tracks which content a modal bottom sheet shows, and drives its show and hide animations on a
 * given coroutine scope. The type, scope and sheet state are held in Compose state, so composables
 * that read them recompose when they change. Each show call hides the sheet, switches the type and
 * then shows it again, so the content never changes while the sheet is visible.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WorkspaceBottomSheetState constructor(
    type: SheetType = SheetType.NONE,
    scope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState,
) {

    private val bottomSheetStateHolder: MutableState<ModalBottomSheetState> =
        mutableStateOf(bottomSheetState)

    val bottomSheetState: ModalBottomSheetState get() = bottomSheetStateHolder.value

    private val scopeHolder: MutableState<CoroutineScope> = mutableStateOf(scope)

    private val scope: CoroutineScope get() = scopeHolder.value

    /**
     * Readers of isExpanded are notified only when the sheet's visibility flips, not on every
     * other change to the sheet state.
     */
    private val isExpandedHolder: State<Boolean> = derivedStateOf {
        bottomSheetState.isVisible
    }

    val isExpanded: Boolean get() = isExpandedHolder.value

    private val typeHolder: MutableState<SheetType> = mutableStateOf(type)

    var type: SheetType
        get() = typeHolder.value
        set(value) {
            typeHolder.value = value
        }

    fun showSelectWorkspace() {
        // hide and show suspend until their animation finishes, so the three steps run strictly in
        // order inside one coroutine.
        scope.launch {
            bottomSheetState.hide()
            type = SheetType.SELECT_WORKSPACE
            bottomSheetState.show()
        }
    }

    fun showAddToWorkspace() {
        scope.launch {
            bottomSheetState.hide()
            type = SheetType.ADD_TO_WORKSPACE
            bottomSheetState.show()
        }
    }

    fun collapse() {
        scope.launch {
            bottomSheetState.hide()
            // The type is reset only after hide completes, so the old content stays drawn while
            // the sheet slides away.
            type = SheetType.NONE
        }
    }
}
