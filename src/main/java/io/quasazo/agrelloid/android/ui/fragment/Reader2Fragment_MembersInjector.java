/*
 * Sets the two dependencies of a Reader2Fragment from stored providers. The report service goes
 * through the BaseFragment setter and the application Context through this class's own static
 * setter. The constructor only keeps the providers, and they are first read when injectMembers
 * runs.
 */
package io.quasazo.agrelloid.android.ui.fragment;

import android.content.Context;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.service.ReportService;

import javax.inject.Provider;

public final class Reader2Fragment_MembersInjector implements MembersInjector<Reader2Fragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<Context> applicationContextProvider;

  public Reader2Fragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<Context> applicationContextProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  public static MembersInjector<Reader2Fragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<Context> applicationContextProvider) {
    return new Reader2Fragment_MembersInjector(reportServiceProvider, applicationContextProvider);
  }

  @Override
  public void injectMembers(Reader2Fragment instance) {
    // The inherited report-service field is written before the fragment's own field, on every
    // injectMembers call.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectApplicationContext(instance, applicationContextProvider.get());
  }

  public static void injectApplicationContext(Reader2Fragment instance,
      Context applicationContext) {
    // Plain field assignment, so applicationContext must be accessible from this package; a null
    // argument is stored unchanged.
    instance.applicationContext = applicationContext;
  }
}
