/*
 * Declares the hook through which a SplashActivity gets its injected fields.
 */
package io.quasazo.agrelloid.android.ui;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
