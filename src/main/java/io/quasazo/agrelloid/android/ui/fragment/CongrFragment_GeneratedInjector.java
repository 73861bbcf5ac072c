/*
 * Declares one method through which a CongrFragment receives its injected dependencies.
 */
package io.quasazo.agrelloid.android.ui.fragment;

public interface CongrFragment_GeneratedInjector {
  void injectCongrFragment(CongrFragment congrFragment);
}
