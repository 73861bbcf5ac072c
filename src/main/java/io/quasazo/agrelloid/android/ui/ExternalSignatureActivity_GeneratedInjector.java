/*
 * Declares the hook through which an ExternalSignatureActivity gets its injected fields.
 */
package io.quasazo.agrelloid.android.ui;

public interface ExternalSignatureActivity_GeneratedInjector {
  void injectExternalSignatureActivity(ExternalSignatureActivity externalSignatureActivity);
}
