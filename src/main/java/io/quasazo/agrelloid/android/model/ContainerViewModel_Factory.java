/*
 * Builds ContainerViewModel from four dependencies: the public API service, saved state,
 * preferences and an Android Context, each held as a Provider. get() resolves them and passes them
 * to newInstance, which only invokes the constructor. create() builds a new factory around a given
 * set of providers.
 */
package io.quasazo.agrelloid.android.model;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.api.pub.PublicApiService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

public final class ContainerViewModel_Factory implements Factory<ContainerViewModel> {
  private final Provider<PublicApiService> publicApiServiceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  /**
   * The field is named for the application context, but the factory forwards whatever Context this
   * provider returns without checking it.
   */
  private final Provider<Context> applicationContextProvider;

  public ContainerViewModel_Factory(Provider<PublicApiService> publicApiServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<Context> applicationContextProvider) {
    this.publicApiServiceProvider = publicApiServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public ContainerViewModel get() {
    // All four providers are asked in this order on every call, so each get() produces a separate
    // view model with freshly resolved dependencies.
    return newInstance(publicApiServiceProvider.get(), savedStateHandleProvider.get(), preferencesProvider.get(), applicationContextProvider.get());
  }

  public static ContainerViewModel_Factory create(
      Provider<PublicApiService> publicApiServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<Context> applicationContextProvider) {
    return new ContainerViewModel_Factory(publicApiServiceProvider, savedStateHandleProvider, preferencesProvider, applicationContextProvider);
  }

  /**
   * The parameter order here, API service before saved state, differs from
   * ContainerListViewModel_Factory and follows the ContainerViewModel constructor.
   */
  public static ContainerViewModel newInstance(PublicApiService publicApiService,
      SavedStateHandle savedStateHandle, QuasazoPreferences preferences, Context applicationContext) {
    return new ContainerViewModel(publicApiService, savedStateHandle, preferences, applicationContext);
  }
}
