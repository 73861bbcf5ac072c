/*
 * Declares the one call that injects an AuthenticationFragment's dependencies.
 */
package io.quasazo.agrelloid.android.ui.fragment.auth;

public interface AuthenticationFragment_GeneratedInjector {
  void injectAuthenticationFragment(AuthenticationFragment authenticationFragment);
}
