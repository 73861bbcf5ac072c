/*
 * Gives a ContainerListFragment its report service, preferences, public API service and event bus.
 * Four providers are stored by the constructor or create, and injectMembers pulls a value from
 * each, in field order, every time it runs. The report service is set through the base-fragment
 * injector; the other three use this class's static setters, which write the fragment's fields
 * directly.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.api.pub.PublicApiService;
import io.quasazo.agrelloid.android.service.ReportService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment_MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ContainerListFragment_MembersInjector
    implements MembersInjector<ContainerListFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<PublicApiService> publicApiServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  public ContainerListFragment_MembersInjector(
      Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<PublicApiService> publicApiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.publicApiServiceProvider = publicApiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Keeps the providers without checking them; a null provider only fails, with
   * NullPointerException, when injectMembers calls get.
   */
  public static MembersInjector<ContainerListFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<PublicApiService> publicApiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new ContainerListFragment_MembersInjector(reportServiceProvider, preferencesProvider, publicApiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(ContainerListFragment instance) {
    // Running injectMembers twice calls every provider again and overwrites all four fields with
    // the new values.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPublicApiService(instance, publicApiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectPreferences(ContainerListFragment instance,
      QuasazoPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPublicApiService(ContainerListFragment instance,
      PublicApiService publicApiService) {
    instance.publicApiService = publicApiService;
  }

  /**
   * Assigns the bus to the fragment; a null passed in is stored unchanged.
   */
  public static void injectEventBus(ContainerListFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
