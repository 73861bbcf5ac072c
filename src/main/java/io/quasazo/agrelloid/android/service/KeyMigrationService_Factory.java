/*
 * Builds KeyMigrationService objects for Dagger from preferences, a KeyService and a
 * KeyStoreFileService. get draws one value from each provider and hands them to newInstance, which
 * calls the constructor. Both service dependencies come from factories in the same package, and
 * KeyService_Factory also needs a KeyStoreFileService. Whether the two receive one shared
 * KeyStoreFileService therefore depends on how that provider is scoped.
 */
package io.quasazo.agrelloid.android.service;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class KeyMigrationService_Factory implements Factory<KeyMigrationService> {
  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<KeyService> keyServiceProvider;

  private final Provider<KeyStoreFileService> keyStoreFileServiceProvider;

  public KeyMigrationService_Factory(Provider<QuasazoPreferences> preferencesProvider,
      Provider<KeyService> keyServiceProvider,
      Provider<KeyStoreFileService> keyStoreFileServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.keyServiceProvider = keyServiceProvider;
    this.keyStoreFileServiceProvider = keyStoreFileServiceProvider;
  }

  // Providers are queried in argument order, preferences first, and each call yields a fresh
  // KeyMigrationService.
  @Override
  public KeyMigrationService get() {
    return newInstance(preferencesProvider.get(), keyServiceProvider.get(), keyStoreFileServiceProvider.get());
  }

  public static KeyMigrationService_Factory create(Provider<QuasazoPreferences> preferencesProvider,
      Provider<KeyService> keyServiceProvider,
      Provider<KeyStoreFileService> keyStoreFileServiceProvider) {
    return new KeyMigrationService_Factory(preferencesProvider, keyServiceProvider, keyStoreFileServiceProvider);
  }

  // Lets callers that already hold the three dependencies construct the service without going
  // through any provider.
  public static KeyMigrationService newInstance(QuasazoPreferences preferences,
      KeyService keyService, KeyStoreFileService keyStoreFileService) {
    return new KeyMigrationService(preferences, keyService, keyStoreFileService);
  }
}
