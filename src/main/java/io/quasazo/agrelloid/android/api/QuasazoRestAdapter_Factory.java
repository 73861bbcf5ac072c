/*
 * Wires QuasazoRestAdapter into a Dagger object graph. The graph calls create once with four
 * providers and then calls get whenever it needs an adapter. get pulls one value from each
 * provider and hands them to newInstance, which runs the constructor. Endpoints_Factory receives
 * this adapter, so every v2 service built in the files below rests on it.
 */
package io.quasazo.agrelloid.android.api;

import com.google.gson.Gson;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.service.ProtocolEncryptService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds an QuasazoRestAdapter from four providers. This class keeps no instance, so every get()
 * constructs a fresh adapter.
 */
public final class QuasazoRestAdapter_Factory implements Factory<QuasazoRestAdapter> {
  /**
   * Providers are held rather than values, so nothing is resolved until get runs.
   */
  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ProtocolEncryptService> protocolEncryptServiceProvider;

  public QuasazoRestAdapter_Factory(
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ProtocolEncryptService> protocolEncryptServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.eventBusProvider = eventBusProvider;
    this.protocolEncryptServiceProvider = protocolEncryptServiceProvider;
  }

  @Override
  public QuasazoRestAdapter get() {
    // Providers are queried left to right, in constructor parameter order. Whether two adapters
    // share any of the four values depends only on what each provider returns.
    return newInstance(
        preferencesProvider.get(), gsonProvider.get(), eventBusProvider.get(), protocolEncryptServiceProvider.get());
  }

  public static QuasazoRestAdapter_Factory create(
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ProtocolEncryptService> protocolEncryptServiceProvider) {
    return new QuasazoRestAdapter_Factory(preferencesProvider, gsonProvider, eventBusProvider, protocolEncryptServiceProvider);
  }

  public static QuasazoRestAdapter newInstance(QuasazoPreferences preferences, Gson gson, EventBus eventBus, ProtocolEncryptService protocolEncryptService) {
    return new QuasazoRestAdapter(preferences, gson, eventBus, protocolEncryptService);
  }
}
