/*
 * Gives an IntroWebViewFragment its inherited ReportService and an EventBus, read from two
 * providers each time injectMembers runs. The report service is set through
 * BaseFragment_MembersInjector, and the EventBus through this class's own static setter.
 */
package io.quasazo.agrelloid.android.ui.fragment;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.service.ReportService;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class IntroWebViewFragment_MembersInjector implements MembersInjector<IntroWebViewFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  public IntroWebViewFragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<IntroWebViewFragment> create(
      Provider<ReportService> reportServiceProvider, Provider<EventBus> eventBusProvider) {
    return new IntroWebViewFragment_MembersInjector(reportServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(IntroWebViewFragment instance) {
    // Base field before the fragment's own, the same order every fragment injector here uses.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEventBus(IntroWebViewFragment instance, EventBus eventBus) {
    // Writes the field directly from this package, so the field cannot be private.
    instance.eventBus = eventBus;
  }
}
