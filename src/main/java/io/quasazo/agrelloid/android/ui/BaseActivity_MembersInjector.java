/*
 * Fills four fields of a BaseActivity with an EventBus, a LocaleManager, a DeviceService and a
 * ReportService taken from Dagger providers. The constructor or create stores the providers.
 * injectMembers then takes one value from each provider for the given activity and hands it to a
 * static setter that writes the field directly. Because of that direct write, the four fields
 * cannot be private to BaseActivity.
 */
package io.quasazo.agrelloid.android.ui;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.core.LocaleManager;
import io.quasazo.agrelloid.android.service.DeviceService;
import io.quasazo.agrelloid.android.service.ReportService;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<DeviceService> deviceServiceProvider;

  private final Provider<ReportService> reportServiceProvider;

  public BaseActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<DeviceService> deviceServiceProvider,
      Provider<ReportService> reportServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.deviceServiceProvider = deviceServiceProvider;
    this.reportServiceProvider = reportServiceProvider;
  }

  /**
   * Does the same as the constructor, but returns the MembersInjector interface so callers need
   * not name this class.
   */
  public static MembersInjector<BaseActivity> create(Provider<EventBus> eventBusProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<DeviceService> deviceServiceProvider,
      Provider<ReportService> reportServiceProvider) {
    return new BaseActivity_MembersInjector(eventBusProvider, localeManagerProvider, deviceServiceProvider, reportServiceProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Fields are set in this fixed order. Each provider is asked again on every call, so whether
    // two activities share one object depends on how that provider is scoped.
    injectEventBus(instance, eventBusProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    injectDeviceService(instance, deviceServiceProvider.get());
    injectReportService(instance, reportServiceProvider.get());
  }

  /**
   * The static setters let other code assign one field without building the whole injector. Each
   * one overwrites whatever the field held before.
   */
  public static void injectEventBus(BaseActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectLocaleManager(BaseActivity instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  public static void injectDeviceService(BaseActivity instance, DeviceService deviceService) {
    instance.deviceService = deviceService;
  }

  public static void injectReportService(BaseActivity instance, ReportService reportService) {
    instance.reportService = reportService;
  }
}
