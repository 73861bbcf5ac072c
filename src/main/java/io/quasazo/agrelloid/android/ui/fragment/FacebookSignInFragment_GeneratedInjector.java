/*
 * Declares one method through which a FacebookSignInFragment receives its injected dependencies.
 */
package io.quasazo.agrelloid.android.ui.fragment;

public interface FacebookSignInFragment_GeneratedInjector {
  void injectFacebookSignInFragment(FacebookSignInFragment facebookSignInFragment);
}
