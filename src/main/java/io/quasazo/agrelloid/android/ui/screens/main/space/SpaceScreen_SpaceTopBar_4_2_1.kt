/*
 * Close-search callback that clears the searching flag, then calls onSearch with an empty string
 * to clear the query.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.runtime.MutableState

internal class SpaceScreen_SpaceTopBar_4_2_1(
    private val actionHandler: SpaceActionHandler,
    private val searching: MutableState<Boolean>
) : Function0<Unit> {
    override operator fun invoke() {
        searching.value = false
        actionHandler.onSearch("")
    }
}
