/*
 * Builds BiometricViewModel instances for Dagger from one BiometricService provider.
 */
package io.quasazo.agrelloid.android.ui.screens.main.auth;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.service.BiometricService;

import javax.inject.Provider;

public final class BiometricViewModel_Factory implements Factory<BiometricViewModel> {
  private final Provider<BiometricService> biometricServiceProvider;

  public BiometricViewModel_Factory(Provider<BiometricService> biometricServiceProvider) {
    this.biometricServiceProvider = biometricServiceProvider;
  }

  @Override
  public BiometricViewModel get() {
    // The provider is read on every call rather than once in the constructor, so this factory
    // keeps no view model and returns a new BiometricViewModel each time get() runs.
    return newInstance(biometricServiceProvider.get());
  }

  public static BiometricViewModel_Factory create(
      Provider<BiometricService> biometricServiceProvider) {
    return new BiometricViewModel_Factory(biometricServiceProvider);
  }

  public static BiometricViewModel newInstance(BiometricService biometricService) {
    return new BiometricViewModel(biometricService);
  }
}
