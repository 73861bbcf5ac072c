/*
 * Builds SpaceViewModel from the public API service, saved state and preferences, each held as a
 * Provider. get() resolves them and passes them to newInstance, which calls the constructor in
 * that argument order. create() produces a new factory from a set of providers.
 */
package io.quasazo.agrelloid.android.model;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.api.pub.PublicApiService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

public final class SpaceViewModel_Factory implements Factory<SpaceViewModel> {
  /**
   * Providers are stored rather than values, so dependencies are looked up at the time each view
   * model is made.
   */
  private final Provider<PublicApiService> publicApiServiceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  public SpaceViewModel_Factory(Provider<PublicApiService> publicApiServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    this.publicApiServiceProvider = publicApiServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SpaceViewModel get() {
    // Resolution order is API service, saved state, then preferences. Every call creates a
    // separate SpaceViewModel.
    return newInstance(publicApiServiceProvider.get(), savedStateHandleProvider.get(), preferencesProvider.get());
  }

  public static SpaceViewModel_Factory create(Provider<PublicApiService> publicApiServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    return new SpaceViewModel_Factory(publicApiServiceProvider, savedStateHandleProvider, preferencesProvider);
  }

  /**
   * This order, with the API service first, matches ContainerViewModel_Factory and differs from
   * the list and spaces factories, which take saved state first.
   */
  public static SpaceViewModel newInstance(PublicApiService publicApiService,
      SavedStateHandle savedStateHandle, QuasazoPreferences preferences) {
    return new SpaceViewModel(publicApiService, savedStateHandle, preferences);
  }
}
