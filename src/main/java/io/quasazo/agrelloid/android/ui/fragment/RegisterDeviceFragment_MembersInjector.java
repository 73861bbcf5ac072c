/*
 * Supplies a RegisterDeviceFragment with a report service, a DeviceService and an EventBus. The
 * providers passed to create or the constructor are stored unchanged. Each injectMembers call
 * reads every provider once, first setting the inherited report service through
 * BaseFragment_MembersInjector and then the device service and event bus through the static
 * setters here.
 */
package io.quasazo.agrelloid.android.ui.fragment;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.api.v2.DeviceService;
import io.quasazo.agrelloid.android.service.ReportService;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RegisterDeviceFragment_MembersInjector implements MembersInjector<RegisterDeviceFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<DeviceService> deviceServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  public RegisterDeviceFragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<DeviceService> deviceServiceProvider, Provider<EventBus> eventBusProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.deviceServiceProvider = deviceServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<RegisterDeviceFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<DeviceService> deviceServiceProvider, Provider<EventBus> eventBusProvider) {
    return new RegisterDeviceFragment_MembersInjector(reportServiceProvider, deviceServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(RegisterDeviceFragment instance) {
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    // DeviceService is read from the provider at injection time, not at construction, so the
    // provider must be able to return a value when injectMembers runs.
    injectDeviceService(instance, deviceServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectDeviceService(RegisterDeviceFragment instance,
      DeviceService deviceService) {
    instance.deviceService = deviceService;
  }

  public static void injectEventBus(RegisterDeviceFragment instance, EventBus eventBus) {
    // Direct field write; eventBus must be visible to this package, and a null is kept as given.
    instance.eventBus = eventBus;
  }
}
