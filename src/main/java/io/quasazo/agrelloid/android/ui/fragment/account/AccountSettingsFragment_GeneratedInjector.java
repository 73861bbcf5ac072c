/*
 * Declares one entry point that receives an AccountSettingsFragment for injection.
 */
package io.quasazo.agrelloid.android.ui.fragment.account;

public interface AccountSettingsFragment_GeneratedInjector {
  void injectAccountSettingsFragment(AccountSettingsFragment accountSettingsFragment);
}
