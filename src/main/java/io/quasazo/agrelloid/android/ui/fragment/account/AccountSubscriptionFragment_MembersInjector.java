/*
 * Supplies an AccountSubscriptionFragment with a report service, a PublicApiService and
 * preferences. The three providers are stored at construction and are read only inside
 * injectMembers, once each per call. The inherited report-service field is set through the public
 * setter of BaseFragment_MembersInjector in the parent package. The two fields declared for this
 * fragment are then set through the static setters here.
 */
package io.quasazo.agrelloid.android.ui.fragment.account;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.api.pub.PublicApiService;
import io.quasazo.agrelloid.android.service.ReportService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class AccountSubscriptionFragment_MembersInjector implements MembersInjector<AccountSubscriptionFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<PublicApiService> publicApiServiceProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  public AccountSubscriptionFragment_MembersInjector(
      Provider<ReportService> reportServiceProvider,
      Provider<PublicApiService> publicApiServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.publicApiServiceProvider = publicApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AccountSubscriptionFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<PublicApiService> publicApiServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    return new AccountSubscriptionFragment_MembersInjector(reportServiceProvider, publicApiServiceProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(AccountSubscriptionFragment instance) {
    // The inherited field is set before the fragment's own fields, through the BaseFragment
    // setter, which must stay public because it is called from another package.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectPublicApiService(instance, publicApiServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPublicApiService(AccountSubscriptionFragment instance,
      PublicApiService publicApiService) {
    // Direct assignment into a field visible to this package; a null PublicApiService is stored
    // without complaint.
    instance.publicApiService = publicApiService;
  }

  public static void injectPreferences(AccountSubscriptionFragment instance,
      QuasazoPreferences preferences) {
    // Preferences are assigned last, after the API service, as a plain field write.
    instance.preferences = preferences;
  }
}
