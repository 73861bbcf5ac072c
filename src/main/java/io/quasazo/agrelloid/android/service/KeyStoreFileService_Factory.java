/*
 * Builds KeyStoreFileService objects for Dagger from an Android Context, preferences and an
 * AndroidKeyStoreService. The constructor needs a Context, so this service can only be assembled
 * where the graph can supply one. get pulls one value from each stored provider and forwards them
 * to newInstance. KeyService_Factory and KeyMigrationService_Factory both take a
 * KeyStoreFileService provider.
 */
package io.quasazo.agrelloid.android.service;

import android.content.Context;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class KeyStoreFileService_Factory implements Factory<KeyStoreFileService> {
  private final Provider<Context> contextProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<AndroidKeyStoreService> androidKeyStoreServiceProvider;

  public KeyStoreFileService_Factory(Provider<Context> contextProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<AndroidKeyStoreService> androidKeyStoreServiceProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.androidKeyStoreServiceProvider = androidKeyStoreServiceProvider;
  }

  // Each call obtains the Context, preferences and key store service in that order and returns a
  // new KeyStoreFileService.
  @Override
  public KeyStoreFileService get() {
    return newInstance(contextProvider.get(), preferencesProvider.get(), androidKeyStoreServiceProvider.get());
  }

  public static KeyStoreFileService_Factory create(Provider<Context> contextProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<AndroidKeyStoreService> androidKeyStoreServiceProvider) {
    return new KeyStoreFileService_Factory(contextProvider, preferencesProvider, androidKeyStoreServiceProvider);
  }

  // Parameters pass straight through to the constructor in the order Context, preferences,
  // AndroidKeyStoreService.
  public static KeyStoreFileService newInstance(Context context, QuasazoPreferences preferences,
      AndroidKeyStoreService androidKeyStoreService) {
    return new KeyStoreFileService(context, preferences, androidKeyStoreService);
  }
}
