/*
 * Builds DeviceService from an Android Context, preferences, Endpoints, LocaleManager,
 * ProtocolEncryptService and ReportService. create stores six providers, get draws one value from
 * each in constructor order, and newInstance calls the constructor with them. Of the factories
 * shown, only this one and QuasazoRestAdapter_Factory take ProtocolEncryptService, and only this
 * one takes a Context or a ReportService.
 */
package io.quasazo.agrelloid.android.api.v2;

import android.content.Context;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.core.LocaleManager;
import io.quasazo.agrelloid.android.service.ProtocolEncryptService;
import io.quasazo.agrelloid.android.service.ReportService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

public final class DeviceService_Factory implements Factory<DeviceService> {
  /**
   * The graph supplies the Context like any other dependency, and the provider decides which
   * Context it is.
   */
  private final Provider<Context> contextProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<Endpoints> endpointsProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<ProtocolEncryptService> protocolEncryptServiceProvider;

  private final Provider<ReportService> reportServiceProvider;

  public DeviceService_Factory(
      Provider<Context> contextProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<Endpoints> endpointsProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<ProtocolEncryptService> protocolEncryptServiceProvider,
      Provider<ReportService> reportServiceProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.endpointsProvider = endpointsProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.protocolEncryptServiceProvider = protocolEncryptServiceProvider;
    this.reportServiceProvider = reportServiceProvider;
  }

  @Override
  public DeviceService get() {
    // Each get pulls six values from the providers before construction. Unless those providers
    // cache, one call may trigger building Endpoints and, through it, QuasazoRestAdapter.
    return newInstance(
        contextProvider.get(), preferencesProvider.get(), endpointsProvider.get(), localeManagerProvider.get(), protocolEncryptServiceProvider.get(), reportServiceProvider.get());
  }

  public static DeviceService_Factory create(
      Provider<Context> contextProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<Endpoints> endpointsProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<ProtocolEncryptService> protocolEncryptServiceProvider,
      Provider<ReportService> reportServiceProvider) {
    return new DeviceService_Factory(contextProvider, preferencesProvider, endpointsProvider, localeManagerProvider, protocolEncryptServiceProvider, reportServiceProvider);
  }

  /**
   * Static entry point for callers that already hold all six dependencies; it skips the providers
   * entirely.
   */
  public static DeviceService newInstance(Context context, QuasazoPreferences preferences, Endpoints endpoints, LocaleManager localeManager, ProtocolEncryptService protocolEncryptService, ReportService reportService) {
    return new DeviceService(context, preferences, endpoints, localeManager, protocolEncryptService, reportService);
  }
}
