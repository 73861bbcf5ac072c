/*
 * Declares one entry point that receives a RecoverAttemptFragment for injection.
 */
package io.quasazo.agrelloid.android.ui.fragment;

public interface RecoverAttemptFragment_GeneratedInjector {
  void injectRecoverAttemptFragment(RecoverAttemptFragment recoverAttemptFragment);
}
