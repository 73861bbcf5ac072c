/*
 * Singleton suggestion callback that ignores its argument, usable as a default handler.
 */
package io.quasazo.agrelloid.android.ui.screens.main.home

/** No-op suggestion action. */
internal object SuggestionNoOp : (Suggestion) -> Unit {
    override fun invoke(suggestion: Suggestion) {}
}
