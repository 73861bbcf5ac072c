/*
 * Declares one entry point that receives an UpdateFragment for injection.
 */
package io.quasazo.agrelloid.android.ui.fragment;

public interface UpdateFragment_GeneratedInjector {
  void injectUpdateFragment(UpdateFragment updateFragment);
}
