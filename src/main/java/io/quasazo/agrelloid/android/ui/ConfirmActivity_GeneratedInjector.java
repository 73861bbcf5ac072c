/*
 * Declares the single method through which a ConfirmActivity receives its injected dependencies.
 */
package io.quasazo.agrelloid.android.ui;

public interface ConfirmActivity_GeneratedInjector {
  void injectConfirmActivity(ConfirmActivity confirmActivity);
}
