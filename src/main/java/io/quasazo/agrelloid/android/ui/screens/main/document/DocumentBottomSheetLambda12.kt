/*
 * Holds one shared composable that passes every SkCountry entry, in declaration order, to
 * CountrySelectBottomSheetContent.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.runtime.Composable
import io.quasazo.agrelloid.android.model.SkCountry

internal object DocumentBottomSheetLambda12 {
  val lambda12: @Composable () -> Unit = {
    CountrySelectBottomSheetContent(SkCountry.entries)
  }
}
