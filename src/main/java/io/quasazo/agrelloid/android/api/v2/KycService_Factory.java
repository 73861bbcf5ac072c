/*
 * Builds KycService from Endpoints, a LocaleManager and preferences. create keeps three providers,
 * and get reads each once before calling the constructor through newInstance. Apart from
 * DeviceService, this is the only v2 service here that also needs the LocaleManager.
 */
package io.quasazo.agrelloid.android.api.v2;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.core.LocaleManager;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

public final class KycService_Factory implements Factory<KycService> {
  private final Provider<Endpoints> endpointsProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  public KycService_Factory(
      Provider<Endpoints> endpointsProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    this.endpointsProvider = endpointsProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public KycService get() {
    // Providers are read in constructor order: endpoints, locale manager, preferences. The factory
    // caches none of them, so each call yields a separate KycService.
    return newInstance(endpointsProvider.get(), localeManagerProvider.get(), preferencesProvider.get());
  }

  public static KycService_Factory create(
      Provider<Endpoints> endpointsProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    return new KycService_Factory(endpointsProvider, localeManagerProvider, preferencesProvider);
  }

  public static KycService newInstance(Endpoints endpoints, LocaleManager localeManager, QuasazoPreferences preferences) {
    return new KycService(endpoints, localeManager, preferences);
  }
}
