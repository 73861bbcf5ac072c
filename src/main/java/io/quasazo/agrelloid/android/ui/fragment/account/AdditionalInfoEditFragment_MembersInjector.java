/*
 * Fills the dependencies of an AdditionalInfoEditFragment from two providers. injectMembers first
 * sets the report service through BaseFragment's injector and then the public API service through
 * this class's static method, calling get on each provider every time it runs. The constructor and
 * create only store the providers; nothing is fetched until injectMembers is called.
 */
package io.quasazo.agrelloid.android.ui.fragment.account;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.api.pub.PublicApiService;
import io.quasazo.agrelloid.android.service.ReportService;
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdditionalInfoEditFragment_MembersInjector implements MembersInjector<AdditionalInfoEditFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<PublicApiService> publicApiServiceProvider;

  public AdditionalInfoEditFragment_MembersInjector(
      Provider<ReportService> reportServiceProvider,
      Provider<PublicApiService> publicApiServiceProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.publicApiServiceProvider = publicApiServiceProvider;
  }

  public static MembersInjector<AdditionalInfoEditFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<PublicApiService> publicApiServiceProvider) {
    return new AdditionalInfoEditFragment_MembersInjector(reportServiceProvider, publicApiServiceProvider);
  }

  @Override
  public void injectMembers(AdditionalInfoEditFragment instance) {
    // The base class's member goes first, then this class's own, so both are set before
    // injectMembers returns.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectPublicApiService(instance, publicApiServiceProvider.get());
  }

  // Writes the field directly, so publicApiService on the fragment must stay accessible from this
  // package.
  public static void injectPublicApiService(AdditionalInfoEditFragment instance,
      PublicApiService publicApiService) {
    instance.publicApiService = publicApiService;
  }
}
