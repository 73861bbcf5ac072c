/*
 * Builds AuthenticationViewModel instances for Dagger from a MobileApi provider and a
 * BiometricService provider. create() and the constructor only store the two providers. Each get()
 * call fetches one value from each provider, the API first, and hands both to newInstance, which
 * calls the view model constructor in the same order.
 */
package io.quasazo.agrelloid.android.ui.screens.main.auth;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.service.BiometricService;
import io.quasazo.api.mobile.client.MobileApi;

import javax.inject.Provider;

public final class AuthenticationViewModel_Factory implements Factory<AuthenticationViewModel> {
  private final Provider<MobileApi> mobileApiProvider;

  private final Provider<BiometricService> biometricServiceProvider;

  public AuthenticationViewModel_Factory(Provider<MobileApi> mobileApiProvider,
      Provider<BiometricService> biometricServiceProvider) {
    this.mobileApiProvider = mobileApiProvider;
    this.biometricServiceProvider = biometricServiceProvider;
  }

  @Override
  public AuthenticationViewModel get() {
    // Values are fetched on each call, so this factory caches no instance.
    return newInstance(mobileApiProvider.get(), biometricServiceProvider.get());
  }

  public static AuthenticationViewModel_Factory create(
      Provider<MobileApi> mobileApiProvider,
      Provider<BiometricService> biometricServiceProvider) {
    return new AuthenticationViewModel_Factory(mobileApiProvider, biometricServiceProvider);
  }

  public static AuthenticationViewModel newInstance(MobileApi mobileApi,
      BiometricService biometricService) {
    return new AuthenticationViewModel(mobileApi, biometricService);
  }
}
