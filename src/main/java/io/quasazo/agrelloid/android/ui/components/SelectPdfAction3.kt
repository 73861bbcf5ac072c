/*
 * Selects PDF by assigning it to the shared output type state, so any previous choice is replaced.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.MutableState
import io.quasazo.api.container.v3.ContainerOutputType

private class SelectPdfAction3(
    private val type: MutableState<ContainerOutputType>,
) : () -> Unit {
    override fun invoke() {
        type.value = ContainerOutputType.PDF
    }
}
