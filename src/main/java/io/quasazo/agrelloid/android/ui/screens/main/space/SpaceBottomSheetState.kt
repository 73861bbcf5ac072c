/*
 * Pairs a Material modal bottom sheet with a Compose-observable sheet type, so the screen can
 * choose which sheet content to render. Both actions run on the supplied coroutine scope because
 * hide() and show() suspend while the sheet animates.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SpaceBottomSheetState(
    type: SheetType = SheetType.NONE,
    scope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState,
) {

    private val bottomSheetStateHolder = mutableStateOf(bottomSheetState)
    private val scopeHolder = mutableStateOf(scope)

    val bottomSheetState get() = bottomSheetStateHolder.value
    private val scope get() = scopeHolder.value

    /**
     * Reads the constructor parameter's isVisible inside derivedStateOf, so isExpanded notifies
     * readers only when visibility actually flips.
     */
    private val isExpandedHolder = derivedStateOf { bottomSheetState.isVisible }
    val isExpanded get() = isExpandedHolder.value

    private val typeHolder: MutableState<SheetType> = mutableStateOf(type)

    var type: SheetType
        get() = typeHolder.value
        set(value) {
            typeHolder.value = value
        }

    fun showCreateBottomSheet() {
        scope.launch {
            // Waits for the sheet to close before switching to CREATE, so the new content opens
            // from a hidden sheet.
            bottomSheetState.hide()
            type = SheetType.CREATE
            bottomSheetState.show()
        }
    }

    fun collapse() {
        scope.launch {
            bottomSheetState.hide()
            // The type is cleared only after hide() returns, which keeps the old content in place
            // while the sheet closes.
            type = SheetType.NONE
        }
    }
}
