/*
 * Text-change callback that writes each new search query into shared Compose state.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.runtime.MutableState

private class SearchTextChange(private val searchText: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        // Replaces the whole value, with no trimming or filtering.
        searchText.value = it
    }
}
