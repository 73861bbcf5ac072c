/*
 * Declares one entry point that receives a RecoverFragment for injection.
 */
package io.quasazo.agrelloid.android.ui.fragment;

public interface RecoverFragment_GeneratedInjector {
  void injectRecoverFragment(RecoverFragment recoverFragment);
}
