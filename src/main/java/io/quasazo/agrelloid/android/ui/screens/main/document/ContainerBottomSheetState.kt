/*
 * Pairs a modal bottom sheet with the content type it shows, both held as Compose state. Each show
 * method launches a coroutine on the given scope that hides the sheet, switches the type and shows
 * the sheet again. Collapse hides the sheet and resets the type to NONE. Callers read type to
 * choose the content and isExpanded to see whether the sheet is visible.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class ContainerBottomSheetState(
    type: SheetType = SheetType.NONE,
    scope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState,
) {
    val bottomSheetState by mutableStateOf(bottomSheetState)
    private val scope by mutableStateOf(scope)
    /**
     * Derived from the sheet's own visibility, so it follows every hide and show without being set
     * here.
     */
    val isExpanded by derivedStateOf { bottomSheetState.isVisible }
    var type by mutableStateOf(type)

    // The sheet is hidden before its content type changes, then shown again.
    fun showAddActions() {
        scope.launch {
            bottomSheetState.hide()
            type = SheetType.ADD_ACTIONS
            bottomSheetState.show()
        }
    }

    fun showSignProviders() {
        scope.launch {
            bottomSheetState.hide()
            type = SheetType.SIGNING_PROVIDERS
            bottomSheetState.show()
        }
    }

    fun showSkCountrySelect() {
        scope.launch {
            bottomSheetState.hide()
            type = SheetType.SK_COUNTRIES
            bottomSheetState.show()
        }
    }

    /**
     * The type resets only after the suspending hide returns, so the old content stays in place
     * while the sheet slides away.
     */
    fun collapse() {
        scope.launch {
            bottomSheetState.hide()
            type = SheetType.NONE
        }
    }
}
