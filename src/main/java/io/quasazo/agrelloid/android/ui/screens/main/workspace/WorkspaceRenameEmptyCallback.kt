/*
 * Singleton no-argument function object; each invocation does nothing and returns Unit.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

object WorkspaceRenameEmptyCallback: () -> Unit {
    override fun invoke() = Unit
}
