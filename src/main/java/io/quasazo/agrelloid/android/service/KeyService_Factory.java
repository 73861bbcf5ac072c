/*
 * Builds KeyService objects for Dagger from preferences, a MnemonicEncryptService and a
 * KeyStoreFileService. Both services are built by their own factories, and each of those needs an
 * AndroidKeyStoreService, so KeyService sits above both. get pulls one value from each provider
 * and passes them to newInstance. BoardingService_Factory and KeyMigrationService_Factory in turn
 * ask for a KeyService.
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
public final class KeyService_Factory implements Factory<KeyService> {
  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<MnemonicEncryptService> mnemonicEncryptServiceProvider;

  private final Provider<KeyStoreFileService> keyStoreFileServiceProvider;

  public KeyService_Factory(Provider<QuasazoPreferences> preferencesProvider,
      Provider<MnemonicEncryptService> mnemonicEncryptServiceProvider,
      Provider<KeyStoreFileService> keyStoreFileServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.mnemonicEncryptServiceProvider = mnemonicEncryptServiceProvider;
    this.keyStoreFileServiceProvider = keyStoreFileServiceProvider;
  }

  // Resolves the three providers left to right and constructs a new KeyService each time; any
  // sharing comes only from how the providers are scoped.
  @Override
  public KeyService get() {
    return newInstance(preferencesProvider.get(), mnemonicEncryptServiceProvider.get(), keyStoreFileServiceProvider.get());
  }

  public static KeyService_Factory create(Provider<QuasazoPreferences> preferencesProvider,
      Provider<MnemonicEncryptService> mnemonicEncryptServiceProvider,
      Provider<KeyStoreFileService> keyStoreFileServiceProvider) {
    return new KeyService_Factory(preferencesProvider, mnemonicEncryptServiceProvider, keyStoreFileServiceProvider);
  }

  // Parameter order mirrors the KeyService constructor: preferences, then the mnemonic service,
  // then the key store file service.
  public static KeyService newInstance(QuasazoPreferences preferences,
      MnemonicEncryptService mnemonicEncryptService, KeyStoreFileService keyStoreFileService) {
    return new KeyService(preferences, mnemonicEncryptService, keyStoreFileService);
  }
}
