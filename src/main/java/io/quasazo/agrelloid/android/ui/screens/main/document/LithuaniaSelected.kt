/*
 * Binds SkCountry.LITHUANIA so a no-argument invoke forwards that country to the callback given at
 * construction.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import io.quasazo.agrelloid.android.model.SkCountry

internal class LithuaniaSelected(
  private val onCountrySelected: (SkCountry) -> Unit
) : () -> Unit {

  override fun invoke() {
    onCountrySelected(SkCountry.LITHUANIA)
  }
}
