/*
 * Constructs a new AndroidKeyStoreService from the preferences store on each get(), resolving
 * preferencesProvider at that moment rather than when the factory is created.
 */
package io.quasazo.agrelloid.android.service;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

public final class AndroidKeyStoreService_Factory implements Factory<AndroidKeyStoreService> {
  private final Provider<QuasazoPreferences> preferencesProvider;

  public AndroidKeyStoreService_Factory(Provider<QuasazoPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AndroidKeyStoreService get() {
    return newInstance(preferencesProvider.get());
  }

  public static AndroidKeyStoreService_Factory create(
      Provider<QuasazoPreferences> preferencesProvider) {
    return new AndroidKeyStoreService_Factory(preferencesProvider);
  }

  public static AndroidKeyStoreService newInstance(QuasazoPreferences preferences) {
    // Every call returns a distinct service; this factory keeps no instance between calls.
    return new AndroidKeyStoreService(preferences);
  }
}
