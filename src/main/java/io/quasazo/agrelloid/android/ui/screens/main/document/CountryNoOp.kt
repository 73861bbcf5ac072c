/*
 * Takes any SkCountry and discards it, so invoking this function changes nothing.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import io.quasazo.agrelloid.android.model.SkCountry

internal object CountryNoOp : (SkCountry) -> Unit {

  override fun invoke(country: SkCountry) {
    // no action needed
  }
}
