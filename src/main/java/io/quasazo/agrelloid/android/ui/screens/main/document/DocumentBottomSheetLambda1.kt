/*
 * Holds one shared composable that shows ContainerAddBottomSheetContent with every AddAction
 * entry, in declaration order.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.runtime.Composable

internal object DocumentBottomSheetLambda1 {
  val lambda1: @Composable () -> Unit = {
    ContainerAddBottomSheetContent(AddAction.entries)
  }
}
