/*
 * Builds MnemonicEncryptService objects for Dagger from a Context, preferences and an
 * AndroidKeyStoreService, the same three dependency types that KeyStoreFileService takes. get
 * draws one value from each provider and passes them to newInstance, which calls the constructor.
 * KeyService_Factory uses this service as one of its dependencies.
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
public final class MnemonicEncryptService_Factory implements Factory<MnemonicEncryptService> {
  // The field is named for the application, but its type is a plain Context, so it accepts
  // whatever Context binding the graph provides.
  private final Provider<Context> applicationProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<AndroidKeyStoreService> androidKeyStoreServiceProvider;

  public MnemonicEncryptService_Factory(Provider<Context> applicationProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<AndroidKeyStoreService> androidKeyStoreServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.androidKeyStoreServiceProvider = androidKeyStoreServiceProvider;
  }

  // Providers are resolved in field order on every call, and no instance is kept between calls.
  @Override
  public MnemonicEncryptService get() {
    return newInstance(applicationProvider.get(), preferencesProvider.get(), androidKeyStoreServiceProvider.get());
  }

  public static MnemonicEncryptService_Factory create(Provider<Context> applicationProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<AndroidKeyStoreService> androidKeyStoreServiceProvider) {
    return new MnemonicEncryptService_Factory(applicationProvider, preferencesProvider, androidKeyStoreServiceProvider);
  }

  // Parameter order is Context, preferences, AndroidKeyStoreService, matching the
  // MnemonicEncryptService constructor.
  public static MnemonicEncryptService newInstance(Context application,
      QuasazoPreferences preferences, AndroidKeyStoreService androidKeyStoreService) {
    return new MnemonicEncryptService(application, preferences, androidKeyStoreService);
  }
}
