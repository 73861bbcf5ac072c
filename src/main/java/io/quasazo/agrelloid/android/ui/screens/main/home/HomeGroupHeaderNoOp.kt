package io.quasazo.agrelloid.android.ui.screens.main.home

/**
 * Default no-op action for the home group header.
 */
internal object HomeGroupHeaderNoOp : () -> Unit {
    /**
     * Does nothing; as an object, every use shares one instance.
     */
    override fun invoke() {
    }
}
