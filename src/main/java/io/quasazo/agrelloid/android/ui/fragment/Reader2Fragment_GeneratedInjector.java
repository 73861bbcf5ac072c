/*
 * Declares one method through which a Reader2Fragment receives its injected dependencies.
 */
package io.quasazo.agrelloid.android.ui.fragment;

public interface Reader2Fragment_GeneratedInjector {
  void injectReader2Fragment(Reader2Fragment reader2Fragment);
}
