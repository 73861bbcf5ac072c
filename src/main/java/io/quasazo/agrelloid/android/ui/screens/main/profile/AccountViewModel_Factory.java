/*
 * Creates AccountViewModel instances for Dagger from four providers: the preferences store, the
 * MobileApi client, the AppManager and the Application. get() resolves all four at call time and
 * hands them to newInstance(). newInstance() can also be called on its own when the dependencies
 * are already in hand. create() is the static entry point that puts the four providers together in
 * one factory.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile;

import android.app.Application;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.core.AppManager;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.api.mobile.client.MobileApi;

import javax.inject.Provider;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<MobileApi> mobileApiProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Typed as Application and passed to the view model's context parameter, so the view model
   * receives the application object as its context.
   */
  private final Provider<Application> contextProvider;

  public AccountViewModel_Factory(Provider<QuasazoPreferences> preferencesProvider,
      Provider<MobileApi> mobileApiProvider, Provider<AppManager> appManagerProvider,
      Provider<Application> contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.mobileApiProvider = mobileApiProvider;
    this.appManagerProvider = appManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountViewModel get() {
    // Each call resolves all four providers again and returns a separate AccountViewModel, with
    // the arguments in the constructor's order.
    return newInstance(preferencesProvider.get(), mobileApiProvider.get(), appManagerProvider.get(), contextProvider.get());
  }

  public static AccountViewModel_Factory create(Provider<QuasazoPreferences> preferencesProvider,
      Provider<MobileApi> mobileApiProvider, Provider<AppManager> appManagerProvider,
      Provider<Application> contextProvider) {
    return new AccountViewModel_Factory(preferencesProvider, mobileApiProvider, appManagerProvider, contextProvider);
  }

  public static AccountViewModel newInstance(QuasazoPreferences preferences, MobileApi mobileApi,
      AppManager appManager, Application context) {
    return new AccountViewModel(preferences, mobileApi, appManager, context);
  }
}
