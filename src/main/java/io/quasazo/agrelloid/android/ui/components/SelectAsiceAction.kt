/*
 * Sets the shared output type state to ASICE when invoked, overwriting any earlier choice held in
 * that state.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.MutableState
import io.quasazo.api.container.v3.ContainerOutputType

private class SelectAsiceAction(
    private val type: MutableState<ContainerOutputType>,
) : () -> Unit {
    override fun invoke() {
        type.value = ContainerOutputType.ASICE
    }
}
