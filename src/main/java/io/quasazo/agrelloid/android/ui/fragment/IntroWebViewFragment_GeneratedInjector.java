/*
 * Declares one method through which an IntroWebViewFragment receives its injected dependencies.
 */
package io.quasazo.agrelloid.android.ui.fragment;

public interface IntroWebViewFragment_GeneratedInjector {
  void injectIntroWebViewFragment(IntroWebViewFragment introWebViewFragment);
}
