/*
 * Builds ContainerListViewModel from three dependencies: saved state, the public API service and
 * stored preferences, each kept as a Provider. get() resolves all three and forwards them to
 * newInstance, which calls the constructor with the same argument order. create() wraps a set of
 * providers in a new factory.
 */
package io.quasazo.agrelloid.android.model;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.api.pub.PublicApiService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

public final class ContainerListViewModel_Factory implements Factory<ContainerListViewModel> {
  /**
   * Providers are stored instead of resolved values so that each get() fetches its dependencies at
   * the moment of construction.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PublicApiService> publicApiServiceProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  public ContainerListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PublicApiService> publicApiServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.publicApiServiceProvider = publicApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ContainerListViewModel get() {
    // Arguments are resolved left to right: saved state, then API service, then preferences. If a
    // provider throws, construction stops before any view model exists.
    return newInstance(savedStateHandleProvider.get(), publicApiServiceProvider.get(), preferencesProvider.get());
  }

  public static ContainerListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PublicApiService> publicApiServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    return new ContainerListViewModel_Factory(savedStateHandleProvider, publicApiServiceProvider, preferencesProvider);
  }

  public static ContainerListViewModel newInstance(SavedStateHandle savedStateHandle,
      PublicApiService publicApiService, QuasazoPreferences preferences) {
    return new ContainerListViewModel(savedStateHandle, publicApiService, preferences);
  }
}
