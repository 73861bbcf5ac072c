/*
 * Builds SigningService from Endpoints and preferences, the same two inputs in the same order as
 * QuasazoIdService_Factory and UserService_Factory. get reads both providers on each call and
 * newInstance runs the constructor.
 */
package io.quasazo.agrelloid.android.api.v2;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

public final class SigningService_Factory implements Factory<SigningService> {
  private final Provider<Endpoints> endpointsProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  public SigningService_Factory(
      Provider<Endpoints> endpointsProvider, Provider<QuasazoPreferences> preferencesProvider) {
    this.endpointsProvider = endpointsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SigningService get() {
    // Endpoints is resolved first, which may in turn resolve QuasazoRestAdapter and its four
    // dependencies.
    return newInstance(endpointsProvider.get(), preferencesProvider.get());
  }

  public static SigningService_Factory create(
      Provider<Endpoints> endpointsProvider, Provider<QuasazoPreferences> preferencesProvider) {
    return new SigningService_Factory(endpointsProvider, preferencesProvider);
  }

  /**
   * Usable without the graph, for example with an Endpoints built by
   * Endpoints_Factory.newInstance.
   */
  public static SigningService newInstance(Endpoints endpoints, QuasazoPreferences preferences) {
    return new SigningService(endpoints, preferences);
  }
}
