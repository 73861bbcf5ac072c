/*
 * Singleton no-argument function object whose invocation has no effect and yields Unit.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

object InviteWorkspaceMemberEmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
