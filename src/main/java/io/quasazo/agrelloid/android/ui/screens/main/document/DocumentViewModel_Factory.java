/*
 * Builds DocumentViewModel instances for Dagger from providers of preferences, a saved state
 * handle, the mobile API and the Application. The constructor and create() only keep the
 * providers, and get() fetches one value from each and passes them on through newInstance.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.api.mobile.client.MobileApi;

import javax.inject.Provider;

public final class DocumentViewModel_Factory implements Factory<DocumentViewModel> {
  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MobileApi> mobileApiProvider;

  private final Provider<Application> applicationProvider;

  public DocumentViewModel_Factory(Provider<QuasazoPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<MobileApi> mobileApiProvider,
      Provider<Application> applicationProvider) {
    this.preferencesProvider = preferencesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.mobileApiProvider = mobileApiProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DocumentViewModel get() {
    // Values are fetched in the order preferences, saved state handle, API, application, which is
    // the view model constructor's parameter order. newInstance passes them by position, so any
    // reordering must be made on both sides.
    return newInstance(preferencesProvider.get(), savedStateHandleProvider.get(), mobileApiProvider.get(), applicationProvider.get());
  }

  public static DocumentViewModel_Factory create(
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MobileApi> mobileApiProvider, Provider<Application> applicationProvider) {
    return new DocumentViewModel_Factory(preferencesProvider, savedStateHandleProvider, mobileApiProvider, applicationProvider);
  }

  /**
   * Because this method is static, it builds a view model from plain values without a factory or
   * any providers.
   */
  public static DocumentViewModel newInstance(QuasazoPreferences preferences,
      SavedStateHandle savedStateHandle, MobileApi mobileApi, Application application) {
    return new DocumentViewModel(preferences, savedStateHandle, mobileApi, application);
  }
}
