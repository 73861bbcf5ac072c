package io.quasazo.agrelloid.android.ui.screens.main.home

/** Header click wrapper that forwards to [action]. */
internal class HomeGroupHeaderAction(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Calls action on every invoke, with no guard or debounce.
        action()
    }
}
