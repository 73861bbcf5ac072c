/*
 * Binds ADD_FILES so a no-argument invoke reports that add action to the wrapped callback.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

internal class AddFilesSelected(
  private val onActionSelected: (AddAction) -> Unit
) : () -> Unit {

  override fun invoke() {
    onActionSelected(AddAction.ADD_FILES)
  }
}
