/*
 * Singleton zero-argument callback that does nothing, usable as a default workspace action.
 */
package io.quasazo.agrelloid.android.ui.screens.main.home

/** No-op workspace action. */
internal object WorkspaceActionNoOp : () -> Unit {
    override fun invoke() {}
}
