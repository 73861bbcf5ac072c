package io.quasazo.agrelloid.android.ui.screens.main.home

/** No-op workspace name action. */
internal object WorkspaceNameNoOp : (String) -> Unit {
    /**
     * Discards the name; one shared instance serves every use.
     */
    override fun invoke(name: String) {}
}
