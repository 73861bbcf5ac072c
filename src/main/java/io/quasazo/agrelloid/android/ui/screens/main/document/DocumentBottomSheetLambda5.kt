/*
 * Holds one composable value, created once with the object, that draws AddFileIcon with no
 * arguments.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.runtime.Composable
import io.quasazo.agrelloid.android.ui.components.AddFileIcon

internal object DocumentBottomSheetLambda5 {
  val lambda5: @Composable () -> Unit = {
    AddFileIcon()
  }
}
