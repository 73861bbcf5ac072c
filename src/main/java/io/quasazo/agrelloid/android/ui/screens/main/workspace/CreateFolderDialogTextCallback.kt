/*
 * Singleton function object that takes a String, ignores it and returns Unit.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

object CreateFolderDialogTextCallback: (String) -> Unit {
    override fun invoke(
        text: String,
    ) = Unit
}
