/*
 * Declares one entry point that receives a RecoverWithMnemonicFragment for injection.
 */
package io.quasazo.agrelloid.android.ui.fragment;

public interface RecoverWithMnemonicFragment_GeneratedInjector {
  void injectRecoverWithMnemonicFragment(RecoverWithMnemonicFragment recoverWithMnemonicFragment);
}
