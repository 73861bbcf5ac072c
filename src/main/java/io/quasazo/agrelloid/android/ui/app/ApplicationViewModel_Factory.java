/*
 * Creates ApplicationViewModel instances from a QuasazoPreferences and a Play Core
 * AppUpdateManager, each obtained from a provider. get fetches both values and forwards them to
 * newInstance, the only place in this class that calls the constructor.
 */
package io.quasazo.agrelloid.android.ui.app;

import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

public final class ApplicationViewModel_Factory implements Factory<ApplicationViewModel> {
  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  public ApplicationViewModel_Factory(Provider<QuasazoPreferences> preferencesProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.appUpdateManagerProvider = appUpdateManagerProvider;
  }

  @Override
  public ApplicationViewModel get() {
    // Both dependencies are fetched on each call, so every get call yields a new view model.
    return newInstance(preferencesProvider.get(), appUpdateManagerProvider.get());
  }

  public static ApplicationViewModel_Factory create(
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider) {
    return new ApplicationViewModel_Factory(preferencesProvider, appUpdateManagerProvider);
  }

  /**
   * Static so the view model can be built from values already in hand, bypassing the providers.
   */
  public static ApplicationViewModel newInstance(QuasazoPreferences preferences,
      AppUpdateManager appUpdateManager) {
    return new ApplicationViewModel(preferences, appUpdateManager);
  }
}
