/*
 * Constructs a new BiometricService on each get() from the Application, the preferences store and
 * an AndroidKeyStoreService, each taken from its provider at call time. The static newInstance
 * bypasses the providers for callers holding all three values, and its argument order matches the
 * constructor's.
 */
package io.quasazo.agrelloid.android.service;

import android.app.Application;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

public final class BiometricService_Factory implements Factory<BiometricService> {
  private final Provider<Application> applicationProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<AndroidKeyStoreService> androidKeyStoreServiceProvider;

  public BiometricService_Factory(Provider<Application> applicationProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<AndroidKeyStoreService> androidKeyStoreServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.androidKeyStoreServiceProvider = androidKeyStoreServiceProvider;
  }

  @Override
  public BiometricService get() {
    // Arguments resolve left to right, so the AndroidKeyStoreService is obtained last; if that
    // provider builds a new key-store service, it does so on every get().
    return newInstance(applicationProvider.get(), preferencesProvider.get(), androidKeyStoreServiceProvider.get());
  }

  public static BiometricService_Factory create(Provider<Application> applicationProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<AndroidKeyStoreService> androidKeyStoreServiceProvider) {
    return new BiometricService_Factory(applicationProvider, preferencesProvider, androidKeyStoreServiceProvider);
  }

  public static BiometricService newInstance(Application application,
      QuasazoPreferences preferences, AndroidKeyStoreService androidKeyStoreService) {
    return new BiometricService(application, preferences, androidKeyStoreService);
  }
}
