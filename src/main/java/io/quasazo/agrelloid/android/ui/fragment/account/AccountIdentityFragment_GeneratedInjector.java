/*
 * Declares one entry point that receives an AccountIdentityFragment for injection.
 */
package io.quasazo.agrelloid.android.ui.fragment.account;

public interface AccountIdentityFragment_GeneratedInjector {
  void injectAccountIdentityFragment(AccountIdentityFragment accountIdentityFragment);
}
