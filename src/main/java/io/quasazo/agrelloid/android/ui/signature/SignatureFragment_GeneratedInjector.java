/*
 * Declares one method that takes a SignatureFragment for member injection.
 */
package io.quasazo.agrelloid.android.ui.signature;

public interface SignatureFragment_GeneratedInjector {
  void injectSignatureFragment(SignatureFragment signatureFragment);
}
