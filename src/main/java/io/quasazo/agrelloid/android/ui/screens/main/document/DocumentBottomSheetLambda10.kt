/*
 * Holds one composable value, created once with the object, that draws SignWithSmartIdIcon with no
 * arguments.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.runtime.Composable
import io.quasazo.agrelloid.android.ui.components.SignWithSmartIdIcon

internal object DocumentBottomSheetLambda10 {
  val lambda10: @Composable () -> Unit = {
    SignWithSmartIdIcon()
  }
}
