/*
 * Produces Endpoints by pairing a QuasazoRestAdapter with preferences: get pulls both from their
 * providers and newInstance calls the constructor. Each of the five v2 service factories in this
 * package takes an Endpoints provider, so a get here sits on the build path of every one of them.
 */
package io.quasazo.agrelloid.android.api.v2;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.api.QuasazoRestAdapter;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

/**
 * Endpoints sits between QuasazoRestAdapter and the v2 services: KycService, SigningService,
 * UserService, DeviceService and QuasazoIdService all take it.
 */
public final class Endpoints_Factory implements Factory<Endpoints> {
  private final Provider<QuasazoRestAdapter> adapterProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  public Endpoints_Factory(
      Provider<QuasazoRestAdapter> adapterProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    // The order of assignment has no effect, since both providers are only read inside get.
    this.adapterProvider = adapterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Endpoints get() {
    // Builds both inputs on each call, the adapter first and then preferences, and then a new
    // Endpoints.
    return newInstance(adapterProvider.get(), preferencesProvider.get());
  }

  public static Endpoints_Factory create(
      Provider<QuasazoRestAdapter> adapterProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    return new Endpoints_Factory(adapterProvider, preferencesProvider);
  }

  public static Endpoints newInstance(QuasazoRestAdapter adapter, QuasazoPreferences preferences) {
    return new Endpoints(adapter, preferences);
  }
}
