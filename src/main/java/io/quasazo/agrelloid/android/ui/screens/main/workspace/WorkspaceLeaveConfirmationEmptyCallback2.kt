/*
 * Singleton function object taking no arguments whose invoke performs nothing, returning Unit.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

object WorkspaceLeaveConfirmationEmptyCallback2: () -> Unit {
    override fun invoke() = Unit
}
