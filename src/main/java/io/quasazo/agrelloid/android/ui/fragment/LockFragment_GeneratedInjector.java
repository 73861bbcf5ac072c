/*
 * Declares one method through which a LockFragment receives its injected dependencies.
 */
package io.quasazo.agrelloid.android.ui.fragment;

public interface LockFragment_GeneratedInjector {
  void injectLockFragment(LockFragment lockFragment);
}
