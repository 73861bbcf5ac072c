/*
 * Singleton no-argument function object whose invoke simply returns Unit with no effect.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

object WorkspaceDeleteFolderConfirmationEmptyCallback1: () -> Unit {
    override fun invoke() = Unit
}
