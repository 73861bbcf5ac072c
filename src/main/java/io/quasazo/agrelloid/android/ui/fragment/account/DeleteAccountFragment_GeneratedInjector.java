/*
 * Declares one entry point that receives a DeleteAccountFragment for injection.
 */
package io.quasazo.agrelloid.android.ui.fragment.account;

public interface DeleteAccountFragment_GeneratedInjector {
  void injectDeleteAccountFragment(DeleteAccountFragment deleteAccountFragment);
}
