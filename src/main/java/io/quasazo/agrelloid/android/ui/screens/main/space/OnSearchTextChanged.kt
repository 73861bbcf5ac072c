/*
 * A no-op callback that takes search text and does nothing with it.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

private data object OnSearchTextChanged : (String) -> Unit {

    override operator fun invoke(text: String) {
    }
}
