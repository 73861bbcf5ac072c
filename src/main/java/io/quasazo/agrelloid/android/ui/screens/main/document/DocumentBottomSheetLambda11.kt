/*
 * Holds one composable value, created once with the object, that draws SignWithMobileIdIcon with
 * no arguments.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.runtime.Composable
import io.quasazo.agrelloid.android.ui.components.SignWithMobileIdIcon

internal object DocumentBottomSheetLambda11 {
  val lambda11: @Composable () -> Unit = {
    SignWithMobileIdIcon()
  }
}
