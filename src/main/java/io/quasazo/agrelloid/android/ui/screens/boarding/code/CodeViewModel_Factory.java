/*
 * Builds CodeViewModel instances for Dagger from five providers held by the factory. Each get()
 * call pulls one value from every provider in a fixed order and passes them through newInstance to
 * the view model's constructor, so the argument order here must follow that constructor's
 * parameter order. create() and the public constructor only store the providers, and nothing is
 * fetched until get() runs.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding.code;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.core.AppManager;
import io.quasazo.agrelloid.android.service.ReportService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.api.mobile.client.MobileApi;

import javax.inject.Provider;

public final class CodeViewModel_Factory implements Factory<CodeViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MobileApi> mobileApiProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<ReportService> reportServiceProvider;

  private final Provider<AppManager> appManagerProvider;

  public CodeViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MobileApi> mobileApiProvider, Provider<QuasazoPreferences> preferencesProvider,
      Provider<ReportService> reportServiceProvider,
      Provider<AppManager> appManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.mobileApiProvider = mobileApiProvider;
    this.preferencesProvider = preferencesProvider;
    this.reportServiceProvider = reportServiceProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public CodeViewModel get() {
    // Providers are read on every call rather than at construction, so each view model gets the
    // values the providers hold when it is built. The read order runs from the saved state handle
    // to the app manager.
    return newInstance(savedStateHandleProvider.get(), mobileApiProvider.get(), preferencesProvider.get(), reportServiceProvider.get(), appManagerProvider.get());
  }

  public static CodeViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<MobileApi> mobileApiProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<ReportService> reportServiceProvider, Provider<AppManager> appManagerProvider) {
    return new CodeViewModel_Factory(savedStateHandleProvider, mobileApiProvider, preferencesProvider, reportServiceProvider, appManagerProvider);
  }

  public static CodeViewModel newInstance(SavedStateHandle savedStateHandle, MobileApi mobileApi,
      QuasazoPreferences preferences, ReportService reportService, AppManager appManager) {
    return new CodeViewModel(savedStateHandle, mobileApi, preferences, reportService, appManager);
  }
}
