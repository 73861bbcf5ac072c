/*
 * Declares the hook that injects an AdditionalInfoEditFragment's members.
 */
package io.quasazo.agrelloid.android.ui.fragment.account;

public interface AdditionalInfoEditFragment_GeneratedInjector {
  void injectAdditionalInfoEditFragment(AdditionalInfoEditFragment additionalInfoEditFragment);
}
