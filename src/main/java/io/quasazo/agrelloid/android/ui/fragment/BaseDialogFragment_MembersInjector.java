/*
 * Sets the reportService field of a BaseDialogFragment from a Provider, as a Dagger
 * MembersInjector. create and the constructor only store the provider, and the dependency is
 * fetched once each time injectMembers runs.
 */
package io.quasazo.agrelloid.android.ui.fragment;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.service.ReportService;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
  private final Provider<ReportService> reportServiceProvider;

  public BaseDialogFragment_MembersInjector(Provider<ReportService> reportServiceProvider) {
    this.reportServiceProvider = reportServiceProvider;
  }

  public static MembersInjector<BaseDialogFragment> create(
      Provider<ReportService> reportServiceProvider) {
    return new BaseDialogFragment_MembersInjector(reportServiceProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    // Provider.get is called on every injection, so each fragment receives whatever the binding
    // yields at that moment.
    injectReportService(instance, reportServiceProvider.get());
  }

  /**
   * Static and provider-free, so a caller holding a ReportService can set the field directly.
   */
  public static void injectReportService(BaseDialogFragment instance, ReportService reportService) {
    instance.reportService = reportService;
  }
}
