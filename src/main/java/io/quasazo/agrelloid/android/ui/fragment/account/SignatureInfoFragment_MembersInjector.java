/*
 * Fills a SignatureInfoFragment's injected fields from two providers. The report service goes
 * through the base fragment's injector, and the public API service is then set directly on the
 * fragment's own field. Each injectMembers call calls get once on each provider.
 */
package io.quasazo.agrelloid.android.ui.fragment.account;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.api.pub.PublicApiService;
import io.quasazo.agrelloid.android.service.ReportService;
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class SignatureInfoFragment_MembersInjector implements MembersInjector<SignatureInfoFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<PublicApiService> publicApiServiceProvider;

  public SignatureInfoFragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<PublicApiService> publicApiServiceProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.publicApiServiceProvider = publicApiServiceProvider;
  }

  public static MembersInjector<SignatureInfoFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<PublicApiService> publicApiServiceProvider) {
    return new SignatureInfoFragment_MembersInjector(reportServiceProvider, publicApiServiceProvider);
  }

  @Override
  public void injectMembers(SignatureInfoFragment instance) {
    // The base-class member is set before the subclass's own field.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectPublicApiService(instance, publicApiServiceProvider.get());
  }

  public static void injectPublicApiService(SignatureInfoFragment instance,
      PublicApiService publicApiService) {
    // This class writes the field directly, so the field must stay visible to this package.
    instance.publicApiService = publicApiService;
  }
}
