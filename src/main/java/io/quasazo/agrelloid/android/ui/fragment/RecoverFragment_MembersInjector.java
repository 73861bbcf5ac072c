/*
 * Fills a RecoverFragment's report service, BoardingService and EventBus. create and the
 * constructor only keep the three providers. injectMembers then calls get() on each provider once
 * per call, in a fixed order, and passes each result to a static setter that assigns the fragment
 * field. The report service goes through the shared BaseFragment setter, and the other two go
 * through the setters below.
 */
package io.quasazo.agrelloid.android.ui.fragment;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.service.BoardingService;
import io.quasazo.agrelloid.android.service.ReportService;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RecoverFragment_MembersInjector implements MembersInjector<RecoverFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<BoardingService> boardingServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  public RecoverFragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<BoardingService> boardingServiceProvider, Provider<EventBus> eventBusProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.boardingServiceProvider = boardingServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<RecoverFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<BoardingService> boardingServiceProvider, Provider<EventBus> eventBusProvider) {
    return new RecoverFragment_MembersInjector(reportServiceProvider, boardingServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(RecoverFragment instance) {
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectBoardingService(instance, boardingServiceProvider.get());
    // Every injectMembers call asks each provider again, so two fragments share one EventBus only
    // if the provider returns the same instance each time.
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectBoardingService(RecoverFragment instance,
      BoardingService boardingService) {
    // Direct assignment with no check; a null BoardingService is stored as given.
    instance.boardingService = boardingService;
  }

  public static void injectEventBus(RecoverFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
