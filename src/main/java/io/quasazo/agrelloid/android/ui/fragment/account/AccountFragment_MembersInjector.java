/*
 * Gives an AccountFragment its report service and preferences, reading both stored providers only
 * when injectMembers runs. The inherited field is set through BaseFragment_MembersInjector, which
 * sits in the parent package, and the preferences field is set through the setter below.
 */
package io.quasazo.agrelloid.android.ui.fragment.account;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.service.ReportService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  public AccountFragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    return new AccountFragment_MembersInjector(reportServiceProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // BaseFragment_MembersInjector is in a different package, so injectReportService has to be
    // public for this call to compile.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(AccountFragment instance, QuasazoPreferences preferences) {
    // Plain assignment; preferences must be visible to this package, and a null argument is
    // stored.
    instance.preferences = preferences;
  }
}
