package io.quasazo.agrelloid.android.ui.screens.main.document

import io.quasazo.api.container.v3.SignatureProvider

/**
 * Binds QUASAZO_ID so a plain no-argument click can report the provider choice.
 */
internal class QuasazoIdProviderSelected(
  private val onProviderSelected: (SignatureProvider) -> Unit
) : () -> Unit {

  override fun invoke() {
    onProviderSelected(SignatureProvider.QUASAZO_ID)
  }
}
