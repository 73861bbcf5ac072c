/*
 * A no-argument function whose invoke returns at once without doing anything.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

internal object BottomSheetButtonNoOp : () -> Unit {

  override fun invoke() {
    // no action needed
  }
}
