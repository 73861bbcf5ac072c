/*
 * Flips the shared expanded state on every call, so two calls restore the starting value.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.runtime.MutableState

private class ExpandedToggle(
    private val expanded: MutableState<Boolean>
) : (Boolean) -> Unit {

    override operator fun invoke(value: Boolean) {
        expanded.value = !expanded.value
    }
}
