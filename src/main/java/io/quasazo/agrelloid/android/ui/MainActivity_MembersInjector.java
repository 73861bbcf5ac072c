/*
 * Injects a QuasazoPreferences, a DeviceService and an EventBus into a MainActivity. The providers
 * are stored at construction. injectMembers then takes one value from each, in that order, and
 * hands it to a static setter that writes the field directly. For that reason the three fields
 * cannot be private to MainActivity.
 */
package io.quasazo.agrelloid.android.ui;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.service.DeviceService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<DeviceService> deviceServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  public MainActivity_MembersInjector(Provider<QuasazoPreferences> preferencesProvider,
      Provider<DeviceService> deviceServiceProvider, Provider<EventBus> eventBusProvider) {
    this.preferencesProvider = preferencesProvider;
    this.deviceServiceProvider = deviceServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Does the same as the constructor, typed as MembersInjector so callers depend only on the
   * interface.
   */
  public static MembersInjector<MainActivity> create(
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<DeviceService> deviceServiceProvider, Provider<EventBus> eventBusProvider) {
    return new MainActivity_MembersInjector(preferencesProvider, deviceServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Provider get runs here, at injection time, rather than when the injector is built. Each
    // activity therefore receives whatever its provider yields at that moment.
    injectPreferences(instance, preferencesProvider.get());
    injectDeviceService(instance, deviceServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectPreferences(MainActivity instance, QuasazoPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDeviceService(MainActivity instance, DeviceService deviceService) {
    instance.deviceService = deviceService;
  }

  /**
   * Like the other setters, this one overwrites the field with the value it is given and performs
   * no checks.
   */
  public static void injectEventBus(MainActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
