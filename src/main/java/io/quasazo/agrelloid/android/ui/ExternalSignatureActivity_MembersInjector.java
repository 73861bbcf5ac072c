/*
 * Fills the injectable fields of an ExternalSignatureActivity. The injector holds providers for
 * the four dependencies declared on BaseActivity (event bus, locale manager, device service and
 * report service) plus the activity's own PublicApiService. injectMembers sets the inherited
 * fields through BaseActivity_MembersInjector's static setters first, then the subclass field.
 * Each call to injectMembers requests fresh values from every provider. The static
 * injectPublicApiService writes the field directly, so that field must stay visible within the
 * package.
 */
package io.quasazo.agrelloid.android.ui;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.api.pub.PublicApiService;
import io.quasazo.agrelloid.android.service.DeviceService;
import io.quasazo.agrelloid.android.core.LocaleManager;
import io.quasazo.agrelloid.android.service.ReportService;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExternalSignatureActivity_MembersInjector implements MembersInjector<ExternalSignatureActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<DeviceService> deviceServiceProvider;

  private final Provider<ReportService> reportServiceProvider;

  private final Provider<PublicApiService> publicApiServiceProvider;

  public ExternalSignatureActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<DeviceService> deviceServiceProvider,
      Provider<ReportService> reportServiceProvider,
      Provider<PublicApiService> publicApiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.deviceServiceProvider = deviceServiceProvider;
    this.reportServiceProvider = reportServiceProvider;
    this.publicApiServiceProvider = publicApiServiceProvider;
  }

  // Returns the injector typed as MembersInjector, so callers depend only on the interface and not
  // on this class.
  public static MembersInjector<ExternalSignatureActivity> create(
      Provider<EventBus> eventBusProvider, Provider<LocaleManager> localeManagerProvider,
      Provider<DeviceService> deviceServiceProvider,
      Provider<ReportService> reportServiceProvider,
      Provider<PublicApiService> publicApiServiceProvider) {
    return new ExternalSignatureActivity_MembersInjector(eventBusProvider, localeManagerProvider, deviceServiceProvider, reportServiceProvider, publicApiServiceProvider);
  }

  // Base-class fields are assigned before the subclass field, matching the order in which the
  // class hierarchy declares them.
  @Override
  public void injectMembers(ExternalSignatureActivity instance) {
    // Delegating to BaseActivity_MembersInjector keeps the rules for the inherited fields in one
    // place for every BaseActivity subclass.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    BaseActivity_MembersInjector.injectDeviceService(instance, deviceServiceProvider.get());
    BaseActivity_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectPublicApiService(instance, publicApiServiceProvider.get());
  }

  // Plain assignment without checks: whatever value is passed, including null, is stored as it is.
  public static void injectPublicApiService(ExternalSignatureActivity instance,
      PublicApiService publicApiService) {
    instance.publicApiService = publicApiService;
  }
}
