/*
 * Declares one method through which a KycFragment receives its injected dependencies.
 */
package io.quasazo.agrelloid.android.ui.fragment;

public interface KycFragment_GeneratedInjector {
  void injectKycFragment(KycFragment kycFragment);
}
