/*
 * Writes PDF into the shared output type state on each call, overwriting whatever type was
 * selected before.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.MutableState
import io.quasazo.api.container.v3.ContainerOutputType

private class SelectPdfAction2(
    private val type: MutableState<ContainerOutputType>,
) : () -> Unit {
    override fun invoke() {
        type.value = ContainerOutputType.PDF
    }
}
