/*
 * Builds IdentityInvitationsViewModel from stored preferences and the public API service, both
 * supplied as Providers. get() resolves the two providers and passes them to newInstance, which
 * calls the constructor. create() is the static entry for building the factory itself. No saved
 * state is involved here.
 */
package io.quasazo.agrelloid.android.model;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.api.pub.PublicApiService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

public final class IdentityInvitationsViewModel_Factory implements Factory<IdentityInvitationsViewModel> {
  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<PublicApiService> publicApiServiceProvider;

  public IdentityInvitationsViewModel_Factory(Provider<QuasazoPreferences> preferencesProvider,
      Provider<PublicApiService> publicApiServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.publicApiServiceProvider = publicApiServiceProvider;
  }

  @Override
  public IdentityInvitationsViewModel get() {
    // Preferences are resolved first, then the API service, and each call yields a new view model.
    return newInstance(preferencesProvider.get(), publicApiServiceProvider.get());
  }

  public static IdentityInvitationsViewModel_Factory create(
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<PublicApiService> publicApiServiceProvider) {
    return new IdentityInvitationsViewModel_Factory(preferencesProvider, publicApiServiceProvider);
  }

  /**
   * The argument order follows the view model's constructor, with preferences first, unlike the
   * other factories, which place preferences last.
   */
  public static IdentityInvitationsViewModel newInstance(QuasazoPreferences preferences,
      PublicApiService publicApiService) {
    return new IdentityInvitationsViewModel(preferences, publicApiService);
  }
}
