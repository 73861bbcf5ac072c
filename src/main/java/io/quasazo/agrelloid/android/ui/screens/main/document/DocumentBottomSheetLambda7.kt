/*
 * Holds one composable value, created once with the object, that draws ViewerIcon with no
 * arguments.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.runtime.Composable
import io.quasazo.agrelloid.android.ui.components.ViewerIcon

internal object DocumentBottomSheetLambda7 {
  val lambda7: @Composable () -> Unit = {
    ViewerIcon()
  }
}
