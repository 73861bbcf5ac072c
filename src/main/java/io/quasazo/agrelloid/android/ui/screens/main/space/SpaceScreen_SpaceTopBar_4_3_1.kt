/*
 * Open-search callback that sets the shared searching flag to true; the close-search callback sets
 * it back to false.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.runtime.MutableState

internal class SpaceScreen_SpaceTopBar_4_3_1(private val searching: MutableState<Boolean>) : Function0<Unit> {
    override operator fun invoke() {
        searching.value = true
    }
}
