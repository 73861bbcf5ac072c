/*
 * Fills a ContainerFileListFragment with its report service, public API service and preferences
 * from three stored providers. injectMembers sets the report service through the base-fragment
 * injector, then the API service and preferences through the static setters, which assign straight
 * to the fragment's fields.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.files;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.api.pub.PublicApiService;
import io.quasazo.agrelloid.android.service.ReportService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class ContainerFileListFragment_MembersInjector
    implements MembersInjector<ContainerFileListFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<PublicApiService> publicApiServiceProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  public ContainerFileListFragment_MembersInjector(
      Provider<ReportService> reportServiceProvider,
      Provider<PublicApiService> publicApiServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.publicApiServiceProvider = publicApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ContainerFileListFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<PublicApiService> publicApiServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    return new ContainerFileListFragment_MembersInjector(reportServiceProvider, publicApiServiceProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(ContainerFileListFragment instance) {
    // Here the API service is set before preferences, the reverse of the order
    // ContainerListFragment uses. Each get runs once per call, and a throw stops the remaining
    // assignments.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectPublicApiService(instance, publicApiServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Replaces whatever value the field held, with no null check.
   */
  public static void injectPublicApiService(ContainerFileListFragment instance,
      PublicApiService publicApiService) {
    instance.publicApiService = publicApiService;
  }

  public static void injectPreferences(ContainerFileListFragment instance,
      QuasazoPreferences preferences) {
    instance.preferences = preferences;
  }
}
