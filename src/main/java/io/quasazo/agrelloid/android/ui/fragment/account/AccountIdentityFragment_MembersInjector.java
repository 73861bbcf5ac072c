/*
 * Gives an AccountIdentityFragment a report service and preferences. Both providers are held from
 * construction and read once per injectMembers call. The inherited report-service field is written
 * first, through the parent package's BaseFragment setter, and then the fragment's own preferences
 * field.
 */
package io.quasazo.agrelloid.android.ui.fragment.account;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.service.ReportService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class AccountIdentityFragment_MembersInjector implements MembersInjector<AccountIdentityFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  public AccountIdentityFragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AccountIdentityFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    return new AccountIdentityFragment_MembersInjector(reportServiceProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(AccountIdentityFragment instance) {
    // This cross-package call works only while BaseFragment_MembersInjector keeps
    // injectReportService public.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(AccountIdentityFragment instance,
      QuasazoPreferences preferences) {
    // Stores the value as given, with no null check, into a field this package must be able to
    // reach.
    instance.preferences = preferences;
  }
}
