/*
 * Fills a CodeFragment's reportService, eventBus and boardingService fields from three Providers
 * held since construction. injectMembers reuses BaseFragment_MembersInjector for the inherited
 * reportService. It then sets the class's own two fields through static setters, which can also be
 * called directly with ready values.
 */
package io.quasazo.agrelloid.android.ui.fragment;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.service.BoardingService;
import io.quasazo.agrelloid.android.service.ReportService;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CodeFragment_MembersInjector implements MembersInjector<CodeFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<BoardingService> boardingServiceProvider;

  /**
   * Providers are only stored here; nothing is resolved until injectMembers runs.
   */
  public CodeFragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<EventBus> eventBusProvider, Provider<BoardingService> boardingServiceProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.boardingServiceProvider = boardingServiceProvider;
  }

  public static MembersInjector<CodeFragment> create(
      Provider<ReportService> reportServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<BoardingService> boardingServiceProvider) {
    return new CodeFragment_MembersInjector(reportServiceProvider, eventBusProvider, boardingServiceProvider);
  }

  @Override
  public void injectMembers(CodeFragment instance) {
    // Delegates to the base injector so the inherited field is set the same way as for every other
    // BaseFragment.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    // Each get happens once per injection, in the listed order.
    injectBoardingService(instance, boardingServiceProvider.get());
  }

  public static void injectEventBus(CodeFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectBoardingService(CodeFragment instance,
      BoardingService boardingService) {
    instance.boardingService = boardingService;
  }
}
