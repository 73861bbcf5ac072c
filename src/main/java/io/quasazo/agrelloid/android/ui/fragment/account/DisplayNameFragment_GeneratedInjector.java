/*
 * Declares one entry point that receives a DisplayNameFragment for injection.
 */
package io.quasazo.agrelloid.android.ui.fragment.account;

public interface DisplayNameFragment_GeneratedInjector {
  void injectDisplayNameFragment(DisplayNameFragment displayNameFragment);
}
