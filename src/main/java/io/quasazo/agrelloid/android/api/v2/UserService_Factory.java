/*
 * Builds UserService from Endpoints and preferences: create stores the two providers, get reads
 * each once, and newInstance hands the values to the constructor, so every get returns a separate
 * UserService.
 */
package io.quasazo.agrelloid.android.api.v2;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

public final class UserService_Factory implements Factory<UserService> {
  private final Provider<Endpoints> endpointsProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  /**
   * Neither provider is called here, so a failing dependency only surfaces at the first get.
   */
  public UserService_Factory(
      Provider<Endpoints> endpointsProvider, Provider<QuasazoPreferences> preferencesProvider) {
    this.endpointsProvider = endpointsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserService get() {
    return newInstance(endpointsProvider.get(), preferencesProvider.get());
  }

  public static UserService_Factory create(
      Provider<Endpoints> endpointsProvider, Provider<QuasazoPreferences> preferencesProvider) {
    return new UserService_Factory(endpointsProvider, preferencesProvider);
  }

  /**
   * Parameter order matches the UserService constructor: endpoints first, then preferences.
   */
  public static UserService newInstance(Endpoints endpoints, QuasazoPreferences preferences) {
    return new UserService(endpoints, preferences);
  }
}
