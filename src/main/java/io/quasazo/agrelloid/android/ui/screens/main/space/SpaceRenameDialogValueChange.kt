/*
 * Takes a string value and discards it; no state is changed.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

internal object SpaceRenameDialogValueChange : (String) -> Unit {
    override fun invoke(value: String) {}
}
