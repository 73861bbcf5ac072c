/*
 * No-op callback with no parameters; calling it changes no state.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

internal object DeleteSpaceDialogCallback1 : () -> Unit {
    override fun invoke() {}
}
