/*
 * Creates SettingsViewModel instances for Dagger from providers of the BiometricService, the
 * AppManager, the MobileApi client and the preferences store. create() wraps the four providers in
 * a new factory. get() resolves the providers at call time and passes the results to
 * newInstance(), which calls the constructor directly. newInstance() can also be used when the
 * dependencies already exist. Because the factory holds providers instead of objects, nothing is
 * resolved until a view model is requested.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.core.AppManager;
import io.quasazo.agrelloid.android.service.BiometricService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.api.mobile.client.MobileApi;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<BiometricService> biometricServiceProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<MobileApi> mobileApiProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  public SettingsViewModel_Factory(Provider<BiometricService> biometricServiceProvider,
      Provider<AppManager> appManagerProvider, Provider<MobileApi> mobileApiProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    this.biometricServiceProvider = biometricServiceProvider;
    this.appManagerProvider = appManagerProvider;
    this.mobileApiProvider = mobileApiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each call reads every provider again and builds a distinct SettingsViewModel, with the
    // biometric service first and preferences last to match the constructor.
    return newInstance(biometricServiceProvider.get(), appManagerProvider.get(), mobileApiProvider.get(), preferencesProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<BiometricService> biometricServiceProvider,
      Provider<AppManager> appManagerProvider, Provider<MobileApi> mobileApiProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    return new SettingsViewModel_Factory(biometricServiceProvider, appManagerProvider, mobileApiProvider, preferencesProvider);
  }

  /**
   * Takes ready objects and calls the constructor without touching any provider.
   */
  public static SettingsViewModel newInstance(BiometricService biometricService,
      AppManager appManager, MobileApi mobileApi, QuasazoPreferences preferences) {
    return new SettingsViewModel(biometricService, appManager, mobileApi, preferences);
  }
}
