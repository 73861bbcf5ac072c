/*
 * Singleton function object that takes a title String, ignores it and returns Unit.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

object WorkspaceRenameTextCallback: (String) -> Unit {
    override fun invoke(title: String) = Unit
}
