/*
 * Builds AccountViewModel from an AccountService reached through a Provider. get() resolves the
 * provider and passes the service to newInstance, which only calls the constructor.
 */
package io.quasazo.agrelloid.android.model;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.service.AccountService;

import javax.inject.Provider;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<AccountService> accountServiceProvider;

  public AccountViewModel_Factory(Provider<AccountService> accountServiceProvider) {
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public AccountViewModel get() {
    // The provider is queried on every call, so each get() builds a new view model rather than
    // reusing one.
    return newInstance(accountServiceProvider.get());
  }

  public static AccountViewModel_Factory create(Provider<AccountService> accountServiceProvider) {
    return new AccountViewModel_Factory(accountServiceProvider);
  }

  public static AccountViewModel newInstance(AccountService accountService) {
    return new AccountViewModel(accountService);
  }
}
