/*
 * Builds a fresh V2FireBaseMessageReceiver on every get() by calling its constructor with the
 * EventBus and preferences from the two providers. No instance is cached here, so each call
 * returns a new receiver.
 */
package io.quasazo.agrelloid.android.fcm;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class V2FireBaseMessageReceiver_Factory implements Factory<V2FireBaseMessageReceiver> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  public V2FireBaseMessageReceiver_Factory(Provider<EventBus> eventBusProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    this.eventBusProvider = eventBusProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public V2FireBaseMessageReceiver get() {
    // eventBusProvider is resolved before preferencesProvider because Java evaluates arguments
    // left to right.
    return newInstance(eventBusProvider.get(), preferencesProvider.get());
  }

  public static V2FireBaseMessageReceiver_Factory create(Provider<EventBus> eventBusProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    // create only stores the providers; nothing is resolved until get() runs.
    return new V2FireBaseMessageReceiver_Factory(eventBusProvider, preferencesProvider);
  }

  /**
   * The parameter order must match the V2FireBaseMessageReceiver(EventBus, QuasazoPreferences)
   * constructor.
   */
  public static V2FireBaseMessageReceiver newInstance(EventBus eventBus,
      QuasazoPreferences preferences) {
    return new V2FireBaseMessageReceiver(eventBus, preferences);
  }
}
