/*
 * Declares one entry point that receives a FeedbackFragment for injection.
 */
package io.quasazo.agrelloid.android.ui.fragment.account;

public interface FeedbackFragment_GeneratedInjector {
  void injectFeedbackFragment(FeedbackFragment feedbackFragment);
}
