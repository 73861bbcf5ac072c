/*
 * Fills six fields of an AccountSettingsFragment: preferences, AppManager, BiometricService,
 * MnemonicEncryptService, PublicApiService and the application Context. The six providers are kept
 * from create or the constructor. Each injectMembers call reads every provider once and passes
 * each result to a matching static setter that assigns the field directly. The fields are filled
 * in the same order as the constructor parameters.
 */
package io.quasazo.agrelloid.android.ui.fragment.account;

import android.content.Context;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.api.pub.PublicApiService;
import io.quasazo.agrelloid.android.core.AppManager;
import io.quasazo.agrelloid.android.service.BiometricService;
import io.quasazo.agrelloid.android.service.MnemonicEncryptService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

/**
 * Holds one provider for each field it fills; no provider is read until injectMembers runs.
 */
public final class AccountSettingsFragment_MembersInjector implements MembersInjector<AccountSettingsFragment> {
  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<BiometricService> biometricServiceProvider;

  private final Provider<MnemonicEncryptService> mnemonicEncryptServiceProvider;

  private final Provider<PublicApiService> publicApiServiceProvider;

  private final Provider<Context> applicationContextProvider;

  /**
   * create forwards its six arguments in this exact order, and all six types differ, so a provider
   * placed in the wrong position fails to compile rather than being wired to the wrong field.
   */
  public AccountSettingsFragment_MembersInjector(Provider<QuasazoPreferences> preferencesProvider,
      Provider<AppManager> appManagerProvider, Provider<BiometricService> biometricServiceProvider,
      Provider<MnemonicEncryptService> mnemonicEncryptServiceProvider,
      Provider<PublicApiService> publicApiServiceProvider,
      Provider<Context> applicationContextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.appManagerProvider = appManagerProvider;
    this.biometricServiceProvider = biometricServiceProvider;
    this.mnemonicEncryptServiceProvider = mnemonicEncryptServiceProvider;
    this.publicApiServiceProvider = publicApiServiceProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  public static MembersInjector<AccountSettingsFragment> create(
      Provider<QuasazoPreferences> preferencesProvider, Provider<AppManager> appManagerProvider,
      Provider<BiometricService> biometricServiceProvider,
      Provider<MnemonicEncryptService> mnemonicEncryptServiceProvider,
      Provider<PublicApiService> publicApiServiceProvider,
      Provider<Context> applicationContextProvider) {
    return new AccountSettingsFragment_MembersInjector(preferencesProvider, appManagerProvider, biometricServiceProvider, mnemonicEncryptServiceProvider, publicApiServiceProvider, applicationContextProvider);
  }

  @Override
  public void injectMembers(AccountSettingsFragment instance) {
    // Only the six fields below are written here; no BaseFragment_MembersInjector setter is
    // called, so no inherited field is set by this injector.
    injectPreferences(instance, preferencesProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectBiometricService(instance, biometricServiceProvider.get());
    injectMnemonicEncryptService(instance, mnemonicEncryptServiceProvider.get());
    injectPublicApiService(instance, publicApiServiceProvider.get());
    // The application Context is read and stored last, after the five service fields.
    injectApplicationContext(instance, applicationContextProvider.get());
  }

  public static void injectPreferences(AccountSettingsFragment instance,
      QuasazoPreferences preferences) {
    // Each setter here is a bare assignment: a null value is stored as it is, and the target field
    // must be accessible from this package.
    instance.preferences = preferences;
  }

  public static void injectAppManager(AccountSettingsFragment instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectBiometricService(AccountSettingsFragment instance,
      BiometricService biometricService) {
    instance.biometricService = biometricService;
  }

  public static void injectMnemonicEncryptService(AccountSettingsFragment instance,
      MnemonicEncryptService mnemonicEncryptService) {
    // Same shape as the other setters; the MnemonicEncryptService instance is whatever the
    // provider returned for this call.
    instance.mnemonicEncryptService = mnemonicEncryptService;
  }

  public static void injectPublicApiService(AccountSettingsFragment instance,
      PublicApiService publicApiService) {
    instance.publicApiService = publicApiService;
  }

  public static void injectApplicationContext(AccountSettingsFragment instance,
      Context applicationContext) {
    // Keeps the Context the provider returned; this class does no checking of it.
    instance.applicationContext = applicationContext;
  }
}
