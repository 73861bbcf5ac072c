/*
 * Fills five injected fields of a HomeFragment from Dagger providers: the report service, the
 * preferences, the event bus, the signing service and the mnemonic encrypt service. create only
 * stores the providers. Every get call happens later, inside injectMembers, once per fragment
 * instance. The report service belongs to the base fragment and is set through
 * BaseFragment_MembersInjector. The other four are set through this class's static setters, and
 * each setter writes one field of the fragment.
 */
package io.quasazo.agrelloid.android.ui.fragment.home;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.api.v2.SigningService;
import io.quasazo.agrelloid.android.service.MnemonicEncryptService;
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
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  // Each provider below is held as given and asked for a value only when a fragment is injected.
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SigningService> signingServiceProvider;

  private final Provider<MnemonicEncryptService> mnemonicEncryptServiceProvider;

  // The parameter order here must match the order used by create and by whoever calls create,
  // because all five are positional.
  public HomeFragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider, Provider<EventBus> eventBusProvider,
      Provider<SigningService> signingServiceProvider,
      Provider<MnemonicEncryptService> mnemonicEncryptServiceProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventBusProvider = eventBusProvider;
    this.signingServiceProvider = signingServiceProvider;
    this.mnemonicEncryptServiceProvider = mnemonicEncryptServiceProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider, Provider<EventBus> eventBusProvider,
      Provider<SigningService> signingServiceProvider,
      Provider<MnemonicEncryptService> mnemonicEncryptServiceProvider) {
    return new HomeFragment_MembersInjector(reportServiceProvider, preferencesProvider, eventBusProvider, signingServiceProvider, mnemonicEncryptServiceProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Fields are set in a fixed order, starting with the base fragment's field and then this
    // class's own four. If one provider's get throws, the fields after it stay unset, and the
    // fields before it keep their values.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    // The event bus is set here, but this class does not register the fragment with it; nothing
    // here subscribes the fragment to events.
    injectEventBus(instance, eventBusProvider.get());
    injectSigningService(instance, signingServiceProvider.get());
    injectMnemonicEncryptService(instance, mnemonicEncryptServiceProvider.get());
  }

  // Each static setter below is public. Other code can use it to set a single field without
  // building the injector. No setter checks its value for null.
  public static void injectPreferences(HomeFragment instance, QuasazoPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectEventBus(HomeFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSigningService(HomeFragment instance, SigningService signingService) {
    instance.signingService = signingService;
  }

  // The mnemonic encrypt service is set last, so it is the final field written in injectMembers.
  public static void injectMnemonicEncryptService(HomeFragment instance,
      MnemonicEncryptService mnemonicEncryptService) {
    instance.mnemonicEncryptService = mnemonicEncryptService;
  }
}
