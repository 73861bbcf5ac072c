/*
 * Declares one method through which a CodeFragment receives its injected dependencies.
 */
package io.quasazo.agrelloid.android.ui.fragment;

public interface CodeFragment_GeneratedInjector {
  void injectCodeFragment(CodeFragment codeFragment);
}
