/*
 * Declares one entry point that receives an AccountSubscriptionFragment for injection.
 */
package io.quasazo.agrelloid.android.ui.fragment.account;

public interface AccountSubscriptionFragment_GeneratedInjector {
  void injectAccountSubscriptionFragment(AccountSubscriptionFragment accountSubscriptionFragment);
}
