/*
 * Builds QuasazoIdService from Endpoints and preferences: get reads both providers and newInstance
 * passes them to the constructor. Through Endpoints it depends on QuasazoRestAdapter, and
 * PublicApiRestAdapter depends on it, so it links the v2 endpoint chain to the public API adapter.
 */
package io.quasazo.agrelloid.android.api.v2;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

/**
 * Builds QuasazoIdService from Endpoints and preferences. PublicApiRestAdapter takes this service,
 * so it must be resolvable before that adapter is.
 */
public final class QuasazoIdService_Factory implements Factory<QuasazoIdService> {
  private final Provider<Endpoints> endpointsProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  public QuasazoIdService_Factory(
      Provider<Endpoints> endpointsProvider, Provider<QuasazoPreferences> preferencesProvider) {
    this.endpointsProvider = endpointsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public QuasazoIdService get() {
    // Nothing is cached here, so whether PublicApiRestAdapter instances share one QuasazoIdService
    // depends on how its provider is scoped.
    return newInstance(endpointsProvider.get(), preferencesProvider.get());
  }

  public static QuasazoIdService_Factory create(
      Provider<Endpoints> endpointsProvider, Provider<QuasazoPreferences> preferencesProvider) {
    return new QuasazoIdService_Factory(endpointsProvider, preferencesProvider);
  }

  public static QuasazoIdService newInstance(Endpoints endpoints, QuasazoPreferences preferences) {
    return new QuasazoIdService(endpoints, preferences);
  }
}
