/*
 * Callback taking a ContainerOutputType that ignores its argument and does nothing.
 */
package io.quasazo.agrelloid.android.ui.components

import io.quasazo.api.container.v3.ContainerOutputType

private object OutputTypeSelectedHandler : (ContainerOutputType) -> Unit {
    override fun invoke(it: ContainerOutputType) {
    }
}
