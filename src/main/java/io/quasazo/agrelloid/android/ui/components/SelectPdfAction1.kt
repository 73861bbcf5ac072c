/*
 * Sets the shared output type state to PDF when invoked, replacing any earlier choice; repeated
 * calls keep PDF.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.MutableState
import io.quasazo.api.container.v3.ContainerOutputType

private class SelectPdfAction1(
    private val type: MutableState<ContainerOutputType>,
) : () -> Unit {
    override fun invoke() {
        type.value = ContainerOutputType.PDF
    }
}
