/*
 * Supplies a MobileApi by passing three resolved dependencies, the preferences store,
 * DeviceAuthService and EventBus, to ApplicationModule.mobileApiClient. get() pulls each from its
 * provider and forwards them to the static mobileApiClient, which rejects a null result. The
 * providers are held, not their values, so the dependencies are looked up only when a MobileApi is
 * requested.
 */
package io.quasazo.agrelloid.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.quasazo.agrelloid.android.service.DeviceAuthService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.api.mobile.client.MobileApi;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ApplicationModule_MobileApiClientFactory implements Factory<MobileApi> {
  private final ApplicationModule module;

  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<DeviceAuthService> deviceAuthServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  public ApplicationModule_MobileApiClientFactory(ApplicationModule module,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<DeviceAuthService> deviceAuthServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.deviceAuthServiceProvider = deviceAuthServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public MobileApi get() {
    // Java evaluates these arguments left to right, so preferences are resolved before
    // DeviceAuthService and EventBus; a provider that throws stops the later ones from running.
    return mobileApiClient(module, preferencesProvider.get(), deviceAuthServiceProvider.get(), eventBusProvider.get());
  }

  public static ApplicationModule_MobileApiClientFactory create(ApplicationModule module,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<DeviceAuthService> deviceAuthServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new ApplicationModule_MobileApiClientFactory(module, preferencesProvider, deviceAuthServiceProvider, eventBusProvider);
  }

  public static MobileApi mobileApiClient(ApplicationModule instance,
      QuasazoPreferences preferences, DeviceAuthService deviceAuthService, EventBus eventBus) {
    // A null from the module throws NullPointerException instead of becoming the MobileApi
    // binding.
    return Preconditions.checkNotNullFromProvides(instance.mobileApiClient(preferences, deviceAuthService, eventBus));
  }
}
