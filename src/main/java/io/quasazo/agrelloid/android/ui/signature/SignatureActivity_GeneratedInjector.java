/*
 * Declares one method that takes a SignatureActivity for member injection.
 */
package io.quasazo.agrelloid.android.ui.signature;

public interface SignatureActivity_GeneratedInjector {
  void injectSignatureActivity(SignatureActivity signatureActivity);
}
