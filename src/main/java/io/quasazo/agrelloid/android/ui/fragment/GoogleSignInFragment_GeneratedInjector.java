/*
 * Declares one method through which a GoogleSignInFragment receives its injected dependencies.
 */
package io.quasazo.agrelloid.android.ui.fragment;

public interface GoogleSignInFragment_GeneratedInjector {
  void injectGoogleSignInFragment(GoogleSignInFragment googleSignInFragment);
}
