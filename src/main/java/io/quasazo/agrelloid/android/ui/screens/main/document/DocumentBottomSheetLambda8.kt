/*
 * Holds one shared composable that passes every SignatureProvider entry, in declaration order, to
 * ContainerSignBottomSheetContent.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.runtime.Composable
import io.quasazo.api.container.v3.SignatureProvider

internal object DocumentBottomSheetLambda8 {
  val lambda8: @Composable () -> Unit = {
    ContainerSignBottomSheetContent(SignatureProvider.entries)
  }
}
