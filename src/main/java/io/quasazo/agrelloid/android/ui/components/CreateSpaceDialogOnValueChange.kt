/*
 * A singleton `(String) -> Unit` that ignores every string it receives.
 */
package io.quasazo.agrelloid.android.ui.components

private object CreateSpaceDialogOnValueChange : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
