/*
 * Holds one composable value, created once with the object, that draws LithuaniaFlagIcon with no
 * arguments.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.runtime.Composable
import io.quasazo.agrelloid.android.ui.components.LithuaniaFlagIcon

internal object DocumentBottomSheetLambda4 {
  val lambda4: @Composable () -> Unit = {
    LithuaniaFlagIcon()
  }
}
