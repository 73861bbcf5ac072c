/*
 * Supplies PublicApiRestAdapter to the Dagger graph: create captures three providers, get draws
 * one value from each, and newInstance passes them to the constructor. Its QuasazoIdService input
 * is itself built on Endpoints and QuasazoRestAdapter, so the graph has to resolve that chain
 * before this adapter can be built. PublicApiService_Factory consumes the result.
 */
package io.quasazo.agrelloid.android.api.pub;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.api.v2.QuasazoIdService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Supplies PublicApiRestAdapter. Unlike QuasazoRestAdapter it takes no Gson or
 * ProtocolEncryptService, only preferences, the event bus and the QuasazoIdService.
 */
public final class PublicApiRestAdapter_Factory implements Factory<PublicApiRestAdapter> {
  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<QuasazoIdService> quasazoIdServiceProvider;

  /**
   * The constructor only stores the providers, so a null provider fails later, at the first get,
   * not here.
   */
  public PublicApiRestAdapter_Factory(
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<EventBus> eventBusProvider,
      Provider<QuasazoIdService> quasazoIdServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.eventBusProvider = eventBusProvider;
    this.quasazoIdServiceProvider = quasazoIdServiceProvider;
  }

  @Override
  public PublicApiRestAdapter get() {
    // The event bus and the id service are requested after preferences, and each call to get
    // yields a new adapter.
    return newInstance(
        preferencesProvider.get(), eventBusProvider.get(), quasazoIdServiceProvider.get());
  }

  public static PublicApiRestAdapter_Factory create(
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<EventBus> eventBusProvider,
      Provider<QuasazoIdService> quasazoIdServiceProvider) {
    return new PublicApiRestAdapter_Factory(preferencesProvider, eventBusProvider, quasazoIdServiceProvider);
  }

  public static PublicApiRestAdapter newInstance(QuasazoPreferences preferences, EventBus eventBus, QuasazoIdService quasazoIdService) {
    return new PublicApiRestAdapter(preferences, eventBus, quasazoIdService);
  }
}
