/*
 * Constructs a new DeviceAuthService per get() from the Application, the preferences store and an
 * AndroidKeyStoreService. It takes the same three inputs in the same order as
 * BiometricService_Factory, so both services can draw on a shared preferences provider and
 * key-store provider.
 */
package io.quasazo.agrelloid.android.service;

import android.app.Application;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

public final class DeviceAuthService_Factory implements Factory<DeviceAuthService> {
  private final Provider<Application> applicationProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<AndroidKeyStoreService> androidKeyStoreServiceProvider;

  public DeviceAuthService_Factory(Provider<Application> applicationProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<AndroidKeyStoreService> androidKeyStoreServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.androidKeyStoreServiceProvider = androidKeyStoreServiceProvider;
  }

  @Override
  public DeviceAuthService get() {
    // Providers are read in argument order, application first; an exception from any of them
    // aborts construction and nothing is returned.
    return newInstance(applicationProvider.get(), preferencesProvider.get(), androidKeyStoreServiceProvider.get());
  }

  public static DeviceAuthService_Factory create(Provider<Application> applicationProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<AndroidKeyStoreService> androidKeyStoreServiceProvider) {
    return new DeviceAuthService_Factory(applicationProvider, preferencesProvider, androidKeyStoreServiceProvider);
  }

  public static DeviceAuthService newInstance(Application application,
      QuasazoPreferences preferences, AndroidKeyStoreService androidKeyStoreService) {
    // No caching happens here; two get() calls yield two separate DeviceAuthService objects.
    return new DeviceAuthService(application, preferences, androidKeyStoreService);
  }
}
