/*
 * Injects a DeleteAccountFragment with a report service, preferences, a PublicApiService and an
 * AppManager. The four providers are kept as passed and are read only when injectMembers runs. The
 * report service goes first, through the parent package's BaseFragment setter, and the three
 * fragment-specific fields follow through the static setters below. Each setter is a bare field
 * assignment.
 */
package io.quasazo.agrelloid.android.ui.fragment.account;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.api.pub.PublicApiService;
import io.quasazo.agrelloid.android.core.AppManager;
import io.quasazo.agrelloid.android.service.ReportService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class DeleteAccountFragment_MembersInjector implements MembersInjector<DeleteAccountFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<PublicApiService> publicApiServiceProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Parameter order is shared with create, which forwards its arguments unchanged; the four types
   * differ, so a swap fails to compile rather than being wired to the wrong field.
   */
  public DeleteAccountFragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<PublicApiService> publicApiServiceProvider,
      Provider<AppManager> appManagerProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.publicApiServiceProvider = publicApiServiceProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<DeleteAccountFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<PublicApiService> publicApiServiceProvider,
      Provider<AppManager> appManagerProvider) {
    return new DeleteAccountFragment_MembersInjector(reportServiceProvider, preferencesProvider, publicApiServiceProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(DeleteAccountFragment instance) {
    // Four provider lookups happen on each injectMembers call, one per field, in the order
    // written.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPublicApiService(instance, publicApiServiceProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectPreferences(DeleteAccountFragment instance,
      QuasazoPreferences preferences) {
    // Plain assignment; null is stored as given, and preferences must be reachable from this
    // package.
    instance.preferences = preferences;
  }

  public static void injectPublicApiService(DeleteAccountFragment instance,
      PublicApiService publicApiService) {
    instance.publicApiService = publicApiService;
  }

  public static void injectAppManager(DeleteAccountFragment instance, AppManager appManager) {
    // Sets the AppManager last, writing whatever the provider returned.
    instance.appManager = appManager;
  }
}
