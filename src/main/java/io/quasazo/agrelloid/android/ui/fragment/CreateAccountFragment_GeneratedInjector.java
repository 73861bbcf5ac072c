/*
 * Declares one method through which a CreateAccountFragment receives its injected dependencies.
 */
package io.quasazo.agrelloid.android.ui.fragment;

public interface CreateAccountFragment_GeneratedInjector {
  void injectCreateAccountFragment(CreateAccountFragment createAccountFragment);
}
