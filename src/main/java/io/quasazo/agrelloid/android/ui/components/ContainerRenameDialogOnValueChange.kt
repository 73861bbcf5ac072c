/*
 * A singleton `(String) -> Unit` that discards the given string and returns Unit.
 */
package io.quasazo.agrelloid.android.ui.components

private object ContainerRenameDialogOnValueChange : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
