/*
 * Holds one composable value, created once with the object, that draws SignWithQuasazoIcon with no
 * arguments.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.runtime.Composable
import io.quasazo.agrelloid.android.ui.components.SignWithQuasazoIcon

internal object DocumentBottomSheetLambda9 {
  val lambda9: @Composable () -> Unit = {
    SignWithQuasazoIcon()
  }
}
