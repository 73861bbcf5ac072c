/*
 * Binds ADD_VIEWER so a no-argument invoke reports that add action to the wrapped callback.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

internal class AddViewerSelected(
  private val onActionSelected: (AddAction) -> Unit
) : () -> Unit {

  override fun invoke() {
    onActionSelected(AddAction.ADD_VIEWER)
  }
}
