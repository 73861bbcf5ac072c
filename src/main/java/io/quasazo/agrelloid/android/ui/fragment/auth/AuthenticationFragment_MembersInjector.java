/*
 * Supplies an AuthenticationFragment with its report service, preferences, event bus, signing
 * service, biometric service and key-store file service. The six providers are held in final
 * fields set once by the constructor or create, and each injectMembers call reads every provider
 * afresh and assigns the result. The report service goes through the base-fragment injector, while
 * the other five are written through this class's public static setters, which other code can also
 * call to set a single field.
 */
package io.quasazo.agrelloid.android.ui.fragment.auth;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.api.v2.SigningService;
import io.quasazo.agrelloid.android.service.BiometricService;
import io.quasazo.agrelloid.android.service.KeyStoreFileService;
import io.quasazo.agrelloid.android.service.ReportService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment_MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AuthenticationFragment_MembersInjector
    implements MembersInjector<AuthenticationFragment> {

  /**
   * Each provider is read only inside injectMembers, never at construction, so a provider can be
   * passed in before its value can be produced.
   */
  private final Provider<ReportService> reportServiceProvider;
  private final Provider<QuasazoPreferences> preferencesProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<SigningService> signServiceProvider;
  private final Provider<BiometricService> biometricServiceProvider;
  private final Provider<KeyStoreFileService> keyStoreFileServiceProvider;

  public AuthenticationFragment_MembersInjector(
      Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SigningService> signServiceProvider,
      Provider<BiometricService> biometricServiceProvider,
      Provider<KeyStoreFileService> keyStoreFileServiceProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventBusProvider = eventBusProvider;
    this.signServiceProvider = signServiceProvider;
    this.biometricServiceProvider = biometricServiceProvider;
    this.keyStoreFileServiceProvider = keyStoreFileServiceProvider;
  }

  public static MembersInjector<AuthenticationFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<EventBus> eventBusProvider, Provider<SigningService> signServiceProvider,
      Provider<BiometricService> biometricServiceProvider,
      Provider<KeyStoreFileService> keyStoreFileServiceProvider) {
    // Static factory matching the constructor. No provider is null-checked here, so a null one
    // surfaces as a NullPointerException only when injectMembers calls get.
    return new AuthenticationFragment_MembersInjector(reportServiceProvider, preferencesProvider, eventBusProvider, signServiceProvider, biometricServiceProvider, keyStoreFileServiceProvider);
  }

  @Override
  public void injectMembers(AuthenticationFragment instance) {
    // Steps run in a fixed order: the base-class field first, then the five fragment fields. A
    // provider that throws leaves the earlier fields filled and the later ones untouched.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectSignService(instance, signServiceProvider.get());
    injectBiometricService(instance, biometricServiceProvider.get());
    injectKeyStoreFileService(instance, keyStoreFileServiceProvider.get());
  }

  public static void injectPreferences(AuthenticationFragment instance,
      QuasazoPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Stores the given bus as is; a null argument is accepted and simply written to the field.
   */
  public static void injectEventBus(AuthenticationFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSignService(AuthenticationFragment instance, SigningService signService) {
    instance.signService = signService;
  }

  public static void injectBiometricService(AuthenticationFragment instance,
      BiometricService biometricService) {
    instance.biometricService = biometricService;
  }

  public static void injectKeyStoreFileService(AuthenticationFragment instance,
      KeyStoreFileService keyStoreFileService) {
    instance.keyStoreFileService = keyStoreFileService;
  }
}
