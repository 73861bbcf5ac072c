/*
 * Injects a RecoverWithMnemonicFragment with a report service, a BoardingService and an EventBus,
 * taken from three providers held since construction. Nothing is looked up until injectMembers
 * runs. It then reads each provider once and writes the results into the fragment: the inherited
 * field first, through BaseFragment_MembersInjector, then the two fields declared for this
 * fragment.
 */
package io.quasazo.agrelloid.android.ui.fragment;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.service.BoardingService;
import io.quasazo.agrelloid.android.service.ReportService;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RecoverWithMnemonicFragment_MembersInjector implements MembersInjector<RecoverWithMnemonicFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<BoardingService> boardingServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  public RecoverWithMnemonicFragment_MembersInjector(
      Provider<ReportService> reportServiceProvider,
      Provider<BoardingService> boardingServiceProvider, Provider<EventBus> eventBusProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.boardingServiceProvider = boardingServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<RecoverWithMnemonicFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<BoardingService> boardingServiceProvider, Provider<EventBus> eventBusProvider) {
    return new RecoverWithMnemonicFragment_MembersInjector(reportServiceProvider, boardingServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(RecoverWithMnemonicFragment instance) {
    // The base-class field is filled first, through the static setter that
    // BaseFragment_MembersInjector exposes to this package.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectBoardingService(instance, boardingServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectBoardingService(RecoverWithMnemonicFragment instance,
      BoardingService boardingService) {
    // Assigns without checks, so whatever the provider returned, null included, becomes the
    // fragment's boardingService.
    instance.boardingService = boardingService;
  }

  public static void injectEventBus(RecoverWithMnemonicFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
