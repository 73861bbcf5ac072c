/*
 * Injects five dependencies into a CreateAccountFragment: the inherited report service,
 * preferences, a boarding service, a Context and an EventBus. Providers passed to create or the
 * constructor are kept unresolved. injectMembers calls each get once, in that order, and writes
 * the result straight into the fragment's field. The static per-field setters let a caller supply
 * ready objects, one field at a time, without a provider.
 */
package io.quasazo.agrelloid.android.ui.fragment;

import android.content.Context;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.service.BoardingService;
import io.quasazo.agrelloid.android.service.ReportService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CreateAccountFragment_MembersInjector implements MembersInjector<CreateAccountFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<BoardingService> boardingServiceProvider;

  /**
   * Supplies whatever Context is bound; the injector passes it through without checking its kind.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<EventBus> eventBusProvider;

  public CreateAccountFragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<BoardingService> boardingServiceProvider,
      Provider<Context> applicationContextProvider, Provider<EventBus> eventBusProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.boardingServiceProvider = boardingServiceProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<CreateAccountFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<BoardingService> boardingServiceProvider,
      Provider<Context> applicationContextProvider, Provider<EventBus> eventBusProvider) {
    return new CreateAccountFragment_MembersInjector(reportServiceProvider, preferencesProvider, boardingServiceProvider, applicationContextProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(CreateAccountFragment instance) {
    // The inherited field goes through the base injector first, matching the order every fragment
    // injector here follows.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectBoardingService(instance, boardingServiceProvider.get());
    // A Provider that throws stops injection here, leaving the earlier fields assigned and the
    // later ones unset.
    injectApplicationContext(instance, applicationContextProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectPreferences(CreateAccountFragment instance,
      QuasazoPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectBoardingService(CreateAccountFragment instance,
      BoardingService boardingService) {
    instance.boardingService = boardingService;
  }

  /**
   * Plain assignment; a repeated call overwrites the earlier Context.
   */
  public static void injectApplicationContext(CreateAccountFragment instance, Context applicationContext) {
    instance.applicationContext = applicationContext;
  }

  public static void injectEventBus(CreateAccountFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
