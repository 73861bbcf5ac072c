/*
 * Declares one entry point that receives an AccountFragment for injection.
 */
package io.quasazo.agrelloid.android.ui.fragment.account;

public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}
