/*
 * Binds ADD_SIGNER so a no-argument invoke reports that add action to the wrapped callback.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

internal class AddSignerSelected(
  private val onActionSelected: (AddAction) -> Unit
) : () -> Unit {

  override fun invoke() {
    onActionSelected(AddAction.ADD_SIGNER)
  }
}
