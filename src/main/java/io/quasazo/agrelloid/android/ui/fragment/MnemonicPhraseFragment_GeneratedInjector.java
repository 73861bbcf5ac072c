/*
 * Declares one method through which a MnemonicPhraseFragment receives its injected dependencies.
 */
package io.quasazo.agrelloid.android.ui.fragment;

public interface MnemonicPhraseFragment_GeneratedInjector {
  void injectMnemonicPhraseFragment(MnemonicPhraseFragment mnemonicPhraseFragment);
}
