/*
 * Constructs a new DeviceService on each get() from five inputs: the Application, the preferences
 * store, LocaleManager, DeviceAuthService and MobileApi. All five are pulled from their providers
 * at call time and passed in constructor order through the static newInstance. A MobileApi is
 * itself built from a DeviceAuthService by ApplicationModule_MobileApiClientFactory, so this
 * service meets that dependency twice, directly and through the API client.
 */
package io.quasazo.agrelloid.android.service;

import android.app.Application;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.core.LocaleManager;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.api.mobile.client.MobileApi;

import javax.inject.Provider;

public final class DeviceService_Factory implements Factory<DeviceService> {
  private final Provider<Application> contextProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<DeviceAuthService> deviceAuthServiceProvider;

  private final Provider<MobileApi> mobileApiProvider;

  public DeviceService_Factory(Provider<Application> contextProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<DeviceAuthService> deviceAuthServiceProvider,
      Provider<MobileApi> mobileApiProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.deviceAuthServiceProvider = deviceAuthServiceProvider;
    this.mobileApiProvider = mobileApiProvider;
  }

  @Override
  public DeviceService get() {
    // Resolution runs left to right, so mobileApiProvider is read last, after
    // deviceAuthServiceProvider; whether both reads share one DeviceAuthService rests on the
    // providers passed in, not on this class.
    return newInstance(contextProvider.get(), preferencesProvider.get(), localeManagerProvider.get(), deviceAuthServiceProvider.get(), mobileApiProvider.get());
  }

  public static DeviceService_Factory create(Provider<Application> contextProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<DeviceAuthService> deviceAuthServiceProvider,
      Provider<MobileApi> mobileApiProvider) {
    return new DeviceService_Factory(contextProvider, preferencesProvider, localeManagerProvider, deviceAuthServiceProvider, mobileApiProvider);
  }

  public static DeviceService newInstance(Application context, QuasazoPreferences preferences,
      LocaleManager localeManager, DeviceAuthService deviceAuthService, MobileApi mobileApi) {
    // A new DeviceService is made per call, with no instance kept here.
    return new DeviceService(context, preferences, localeManager, deviceAuthService, mobileApi);
  }
}
