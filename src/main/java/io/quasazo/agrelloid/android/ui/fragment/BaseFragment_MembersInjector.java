/*
 * Injects a ReportService into a BaseFragment through a Provider held since construction. The
 * injectors for CodeFragment, KycFragment, LockFragment and the other fragments here call the
 * static injectReportService before setting their own fields, so the inherited field is always set
 * first.
 */
package io.quasazo.agrelloid.android.ui.fragment;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.service.ReportService;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<ReportService> reportServiceProvider;

  public BaseFragment_MembersInjector(Provider<ReportService> reportServiceProvider) {
    this.reportServiceProvider = reportServiceProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<ReportService> reportServiceProvider) {
    return new BaseFragment_MembersInjector(reportServiceProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectReportService(instance, reportServiceProvider.get());
  }

  public static void injectReportService(BaseFragment instance, ReportService reportService) {
    // Direct field assignment: a null instance throws NullPointerException, while a null service
    // is stored as given.
    instance.reportService = reportService;
  }
}
