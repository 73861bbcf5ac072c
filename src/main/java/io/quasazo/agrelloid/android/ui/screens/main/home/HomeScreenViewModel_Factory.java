/*
 * Builds HomeScreenViewModel instances for Dagger by holding providers for the preferences store
 * and the MobileApi client, and resolving both whenever get() runs. create() wraps the two
 * providers in a new factory. newInstance() skips the providers and constructs the view model from
 * objects that are already resolved.
 */
package io.quasazo.agrelloid.android.ui.screens.main.home;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.api.mobile.client.MobileApi;

import javax.inject.Provider;

public final class HomeScreenViewModel_Factory implements Factory<HomeScreenViewModel> {
  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<MobileApi> mobileApiProvider;

  public HomeScreenViewModel_Factory(Provider<QuasazoPreferences> preferencesProvider,
      Provider<MobileApi> mobileApiProvider) {
    this.preferencesProvider = preferencesProvider;
    this.mobileApiProvider = mobileApiProvider;
  }

  @Override
  public HomeScreenViewModel get() {
    // Each call reads both providers again and constructs a new view model, passing preferences
    // first to match the constructor.
    return newInstance(preferencesProvider.get(), mobileApiProvider.get());
  }

  public static HomeScreenViewModel_Factory create(
      Provider<QuasazoPreferences> preferencesProvider, Provider<MobileApi> mobileApiProvider) {
    return new HomeScreenViewModel_Factory(preferencesProvider, mobileApiProvider);
  }

  public static HomeScreenViewModel newInstance(QuasazoPreferences preferences, MobileApi mobileApi) {
    return new HomeScreenViewModel(preferences, mobileApi);
  }
}
