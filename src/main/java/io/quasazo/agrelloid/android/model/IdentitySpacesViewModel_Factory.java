/*
 * Builds IdentitySpacesViewModel from saved state, the public API service and preferences, each
 * kept as a Provider. get() resolves them in that order and hands them to newInstance, which calls
 * the constructor. create() returns a new factory over the given providers.
 */
package io.quasazo.agrelloid.android.model;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.api.pub.PublicApiService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

public final class IdentitySpacesViewModel_Factory implements Factory<IdentitySpacesViewModel> {
  /**
   * Keeping providers rather than resolved objects lets every get() call obtain dependencies at
   * construction time.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PublicApiService> publicApiServiceProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  public IdentitySpacesViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PublicApiService> publicApiServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.publicApiServiceProvider = publicApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IdentitySpacesViewModel get() {
    // Each call resolves all three providers again and constructs a distinct view model. An
    // exception from any provider aborts the call before construction.
    return newInstance(savedStateHandleProvider.get(), publicApiServiceProvider.get(), preferencesProvider.get());
  }

  public static IdentitySpacesViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PublicApiService> publicApiServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    return new IdentitySpacesViewModel_Factory(savedStateHandleProvider, publicApiServiceProvider, preferencesProvider);
  }

  public static IdentitySpacesViewModel newInstance(SavedStateHandle savedStateHandle,
      PublicApiService publicApiService, QuasazoPreferences preferences) {
    return new IdentitySpacesViewModel(savedStateHandle, publicApiService, preferences);
  }
}
