/*
 * Accepts any SignatureProvider and ignores it, so invoking this function has no effect.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import io.quasazo.api.container.v3.SignatureProvider

internal object SignProviderNoOp : (SignatureProvider) -> Unit {

  override fun invoke(provider: SignatureProvider) {
    // no action needed
  }
}
