/*
 * Holds one composable value, created once with the object, that draws LatviaFlagIcon with no
 * arguments.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.runtime.Composable
import io.quasazo.agrelloid.android.ui.components.LatviaFlagIcon

internal object DocumentBottomSheetLambda3 {
  val lambda3: @Composable () -> Unit = {
    LatviaFlagIcon()
  }
}
