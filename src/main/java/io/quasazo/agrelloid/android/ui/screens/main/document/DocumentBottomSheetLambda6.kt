/*
 * Holds one composable value, created once with the object, that draws SignIcon unparameterised.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.runtime.Composable
import io.quasazo.agrelloid.android.ui.components.SignIcon

internal object DocumentBottomSheetLambda6 {
  val lambda6: @Composable () -> Unit = {
    SignIcon()
  }
}
