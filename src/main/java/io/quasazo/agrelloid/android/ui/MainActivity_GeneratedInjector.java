/*
 * Declares the single method through which a MainActivity receives its injected dependencies.
 */
package io.quasazo.agrelloid.android.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
