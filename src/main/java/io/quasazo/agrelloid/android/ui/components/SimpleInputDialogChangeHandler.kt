/*
 * String callback that ignores the text it receives and does nothing.
 */
package io.quasazo.agrelloid.android.ui.components

private object SimpleInputDialogChangeHandler : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
