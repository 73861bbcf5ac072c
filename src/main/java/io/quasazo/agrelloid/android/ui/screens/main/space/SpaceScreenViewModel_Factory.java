/*
 * Creates SpaceScreenViewModel objects for Dagger from four providers: the API client, the
 * saved-state handle, the app preferences and the Application. get() reads each provider once per
 * call, in constructor order, and passes the values to newInstance, which invokes the constructor;
 * create only wraps the providers in a new factory.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.api.mobile.client.MobileApi;

import javax.inject.Provider;

public final class SpaceScreenViewModel_Factory implements Factory<SpaceScreenViewModel> {
  private final Provider<MobileApi> mobileApiProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<Application> applicationProvider;

  public SpaceScreenViewModel_Factory(Provider<MobileApi> mobileApiProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QuasazoPreferences> preferencesProvider, Provider<Application> applicationProvider) {
    this.mobileApiProvider = mobileApiProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SpaceScreenViewModel get() {
    // Argument order must match newInstance and the constructor: mobile API, saved state,
    // preferences, then application.
    return newInstance(mobileApiProvider.get(), savedStateHandleProvider.get(), preferencesProvider.get(), applicationProvider.get());
  }

  public static SpaceScreenViewModel_Factory create(Provider<MobileApi> mobileApiProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QuasazoPreferences> preferencesProvider, Provider<Application> applicationProvider) {
    return new SpaceScreenViewModel_Factory(mobileApiProvider, savedStateHandleProvider, preferencesProvider, applicationProvider);
  }

  /**
   * Callers that already hold all four dependencies can build the view model here without going
   * through providers.
   */
  public static SpaceScreenViewModel newInstance(MobileApi mobileApi,
      SavedStateHandle savedStateHandle, QuasazoPreferences preferences, Application application) {
    return new SpaceScreenViewModel(mobileApi, savedStateHandle, preferences, application);
  }
}
