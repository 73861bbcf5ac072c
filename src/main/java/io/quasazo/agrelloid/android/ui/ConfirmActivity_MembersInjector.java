/*
 * Injects a QuasazoPreferences and a DeviceService into a ConfirmActivity's fields. injectMembers
 * pulls one value from each stored provider and passes it to the matching static setter, which
 * assigns the field directly.
 */
package io.quasazo.agrelloid.android.ui;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.service.DeviceService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

public final class ConfirmActivity_MembersInjector implements MembersInjector<ConfirmActivity> {
  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<DeviceService> deviceServiceProvider;

  public ConfirmActivity_MembersInjector(Provider<QuasazoPreferences> preferencesProvider,
      Provider<DeviceService> deviceServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.deviceServiceProvider = deviceServiceProvider;
  }

  public static MembersInjector<ConfirmActivity> create(
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<DeviceService> deviceServiceProvider) {
    return new ConfirmActivity_MembersInjector(preferencesProvider, deviceServiceProvider);
  }

  /**
   * Preferences are set before the device service. Each call asks the providers again rather than
   * reusing values from an earlier injection.
   */
  @Override
  public void injectMembers(ConfirmActivity instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectDeviceService(instance, deviceServiceProvider.get());
  }

  /**
   * Static so a single field can be assigned without an injector. It replaces any earlier value.
   */
  public static void injectPreferences(ConfirmActivity instance, QuasazoPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDeviceService(ConfirmActivity instance, DeviceService deviceService) {
    instance.deviceService = deviceService;
  }
}
