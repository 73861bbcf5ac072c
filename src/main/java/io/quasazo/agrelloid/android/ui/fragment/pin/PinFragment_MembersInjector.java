/*
 * Fills seven injected fields of a PinFragment from Dagger providers: the report service, the
 * preferences, the event bus, the boarding service, the signing service, the biometric service and
 * the key store file service. create only stores the providers. injectMembers calls get on each of
 * them, one fragment instance per call. The report service belongs to the base fragment and is set
 * through BaseFragment_MembersInjector. The other six go through this class's static setters, and
 * each writes one field.
 */
package io.quasazo.agrelloid.android.ui.fragment.pin;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.api.v2.SigningService;
import io.quasazo.agrelloid.android.service.BiometricService;
import io.quasazo.agrelloid.android.service.BoardingService;
import io.quasazo.agrelloid.android.service.KeyStoreFileService;
import io.quasazo.agrelloid.android.service.ReportService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment_MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PinFragment_MembersInjector implements MembersInjector<PinFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<BoardingService> boardingServiceProvider;

  // This provider supplies a SigningService, but the fragment field it fills is named signService,
  // and its setter is injectSignService.
  private final Provider<SigningService> signServiceProvider;

  private final Provider<BiometricService> biometricServiceProvider;

  private final Provider<KeyStoreFileService> keyStoreFileServiceProvider;

  // All seven providers are positional. Their order here must stay the same as in create and in
  // the calls made to create.
  public PinFragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider, Provider<EventBus> eventBusProvider,
      Provider<BoardingService> boardingServiceProvider,
      Provider<SigningService> signServiceProvider,
      Provider<BiometricService> biometricServiceProvider,
      Provider<KeyStoreFileService> keyStoreFileServiceProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventBusProvider = eventBusProvider;
    this.boardingServiceProvider = boardingServiceProvider;
    this.signServiceProvider = signServiceProvider;
    this.biometricServiceProvider = biometricServiceProvider;
    this.keyStoreFileServiceProvider = keyStoreFileServiceProvider;
  }

  public static MembersInjector<PinFragment> create(Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider, Provider<EventBus> eventBusProvider,
      Provider<BoardingService> boardingServiceProvider,
      Provider<SigningService> signServiceProvider,
      Provider<BiometricService> biometricServiceProvider,
      Provider<KeyStoreFileService> keyStoreFileServiceProvider) {
    return new PinFragment_MembersInjector(reportServiceProvider, preferencesProvider, eventBusProvider, boardingServiceProvider, signServiceProvider, biometricServiceProvider, keyStoreFileServiceProvider);
  }

  @Override
  public void injectMembers(PinFragment instance) {
    // Fields are written in a fixed order, with the base fragment's report service first. If one
    // get call throws, the fields after it are never set.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    // Only the field is assigned here; registering the fragment with the event bus is not done by
    // this class.
    injectEventBus(instance, eventBusProvider.get());
    injectBoardingService(instance, boardingServiceProvider.get());
    // The value from the SigningService provider is stored in the fragment's signService field.
    injectSignService(instance, signServiceProvider.get());
    injectBiometricService(instance, biometricServiceProvider.get());
    injectKeyStoreFileService(instance, keyStoreFileServiceProvider.get());
  }

  // Each static setter below is public and can set one field without an injector instance. It
  // assigns the value directly, with no null check.
  public static void injectPreferences(PinFragment instance, QuasazoPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectEventBus(PinFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectBoardingService(PinFragment instance,
      BoardingService boardingService) {
    instance.boardingService = boardingService;
  }

  public static void injectSignService(PinFragment instance, SigningService signService) {
    instance.signService = signService;
  }

  public static void injectBiometricService(PinFragment instance,
      BiometricService biometricService) {
    instance.biometricService = biometricService;
  }

  // The key store file service is the last field written in injectMembers.
  public static void injectKeyStoreFileService(PinFragment instance,
      KeyStoreFileService keyStoreFileService) {
    instance.keyStoreFileService = keyStoreFileService;
  }
}
