/*
 * Declares the hook through which a SignatureInfoFragment receives injected members.
 */
package io.quasazo.agrelloid.android.ui.fragment.account;

public interface SignatureInfoFragment_GeneratedInjector {
  void injectSignatureInfoFragment(SignatureInfoFragment signatureInfoFragment);
}
