/*
 * Callback that leaves search mode and empties the query, both held in Compose state.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.runtime.MutableState

private class ClearSearchAction(
    private val searching: MutableState<Boolean>,
    private val searchText: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Both states are reset in the same call, so search mode and query text end up cleared
        // together.
        searching.value = false
        searchText.value = ""
    }
}
