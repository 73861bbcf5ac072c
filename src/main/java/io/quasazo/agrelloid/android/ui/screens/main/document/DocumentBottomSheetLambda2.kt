/*
 * Holds one composable value, created once with the object, that draws EstoniaFlagIcon with no
 * arguments.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.runtime.Composable
import io.quasazo.agrelloid.android.ui.components.EstoniaFlagIcon

internal object DocumentBottomSheetLambda2 {
  val lambda2: @Composable () -> Unit = {
    EstoniaFlagIcon()
  }
}
