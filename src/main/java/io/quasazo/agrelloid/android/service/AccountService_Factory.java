/*
 * Builds AccountService objects for Dagger from a PublicApiService and a KycService. The factory
 * keeps one provider for each dependency. get asks both providers for a value and passes them to
 * newInstance, which calls the constructor. create only wraps the providers, and newInstance can
 * also be called directly with ready-made dependencies.
 */
package io.quasazo.agrelloid.android.service;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.api.pub.PublicApiService;
import io.quasazo.agrelloid.android.api.v2.KycService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountService_Factory implements Factory<AccountService> {
  private final Provider<PublicApiService> publicApiServiceProvider;

  private final Provider<KycService> kycServiceProvider;

  public AccountService_Factory(Provider<PublicApiService> publicApiServiceProvider,
      Provider<KycService> kycServiceProvider) {
    this.publicApiServiceProvider = publicApiServiceProvider;
    this.kycServiceProvider = kycServiceProvider;
  }

  // Nothing is cached: each call queries both providers again and constructs a new AccountService.
  @Override
  public AccountService get() {
    return newInstance(publicApiServiceProvider.get(), kycServiceProvider.get());
  }

  public static AccountService_Factory create(Provider<PublicApiService> publicApiServiceProvider,
      Provider<KycService> kycServiceProvider) {
    return new AccountService_Factory(publicApiServiceProvider, kycServiceProvider);
  }

  // Argument order matches the AccountService constructor: PublicApiService first, then
  // KycService.
  public static AccountService newInstance(PublicApiService publicApiService,
      KycService kycService) {
    return new AccountService(publicApiService, kycService);
  }
}
