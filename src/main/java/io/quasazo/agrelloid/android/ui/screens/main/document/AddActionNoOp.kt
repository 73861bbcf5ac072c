/*
 * Ignores whatever AddAction it is given, so invoking it has no effect.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

internal object AddActionNoOp : (AddAction) -> Unit {

  override fun invoke(addAction: AddAction) {
    // no action needed
  }
}
