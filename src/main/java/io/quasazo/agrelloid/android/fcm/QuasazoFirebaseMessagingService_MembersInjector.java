/*
 * Fills the three injected fields of a QuasazoFirebaseMessagingService that the caller already
 * owns, giving it a DeviceService, a ReportService and a V2FireBaseMessageReceiver. injectMembers
 * pulls one value from each provider and hands it to a static setter, and each setter can also be
 * called alone to set a single field without building this injector.
 */
package io.quasazo.agrelloid.android.fcm;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.service.DeviceService;
import io.quasazo.agrelloid.android.service.ReportService;

import javax.inject.Provider;

public final class QuasazoFirebaseMessagingService_MembersInjector implements MembersInjector<QuasazoFirebaseMessagingService> {
  private final Provider<DeviceService> deviceServiceProvider;

  private final Provider<ReportService> reportServiceProvider;

  private final Provider<V2FireBaseMessageReceiver> receiverProvider;

  public QuasazoFirebaseMessagingService_MembersInjector(
      Provider<DeviceService> deviceServiceProvider,
      Provider<ReportService> reportServiceProvider,
      Provider<V2FireBaseMessageReceiver> receiverProvider) {
    this.deviceServiceProvider = deviceServiceProvider;
    this.reportServiceProvider = reportServiceProvider;
    this.receiverProvider = receiverProvider;
  }

  public static MembersInjector<QuasazoFirebaseMessagingService> create(
      Provider<DeviceService> deviceServiceProvider,
      Provider<ReportService> reportServiceProvider,
      Provider<V2FireBaseMessageReceiver> receiverProvider) {
    return new QuasazoFirebaseMessagingService_MembersInjector(deviceServiceProvider, reportServiceProvider, receiverProvider);
  }

  @Override
  public void injectMembers(QuasazoFirebaseMessagingService instance) {
    // Fields are set in this order, device service, report service, receiver; if a provider
    // throws, the fields after it stay unset.
    injectDeviceService(instance, deviceServiceProvider.get());
    injectReportService(instance, reportServiceProvider.get());
    injectReceiver(instance, receiverProvider.get());
  }

  public static void injectDeviceService(QuasazoFirebaseMessagingService instance,
      DeviceService deviceService) {
    // The direct assignment needs the field to be visible from this package, so it cannot be
    // private.
    instance.deviceService = deviceService;
  }

  public static void injectReportService(QuasazoFirebaseMessagingService instance,
      ReportService reportService) {
    instance.reportService = reportService;
  }

  public static void injectReceiver(QuasazoFirebaseMessagingService instance,
      V2FireBaseMessageReceiver receiver) {
    instance.receiver = receiver;
  }
}
