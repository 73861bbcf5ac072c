/*
 * Fills a SignatureFragment's injected fields from three providers. The report service goes
 * through the base fragment's injector, then the ID service and preferences go through this
 * class's own static helpers. Each injectMembers call asks every provider for a value at that
 * moment, so whatever scoping the providers apply decides whether instances are shared between
 * fragments.
 */
package io.quasazo.agrelloid.android.ui.signature;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.api.v2.QuasazoIdService;
import io.quasazo.agrelloid.android.service.ReportService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class SignatureFragment_MembersInjector implements MembersInjector<SignatureFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<QuasazoIdService> quasazoIdServiceProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  public SignatureFragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<QuasazoIdService> quasazoIdServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.quasazoIdServiceProvider = quasazoIdServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Does the same as the constructor; providers are only stored here, so nothing is resolved until
   * injectMembers runs.
   */
  public static MembersInjector<SignatureFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<QuasazoIdService> quasazoIdServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    return new SignatureFragment_MembersInjector(reportServiceProvider, quasazoIdServiceProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SignatureFragment instance) {
    // The inherited report service field is assigned by the base fragment's injector rather than
    // by a helper in this class.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectQuasazoIdService(instance, quasazoIdServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Static so the field can be set without an injector instance; it assigns whatever is passed,
   * null included.
   */
  public static void injectQuasazoIdService(SignatureFragment instance,
      QuasazoIdService quasazoIdService) {
    instance.quasazoIdService = quasazoIdService;
  }

  public static void injectPreferences(SignatureFragment instance,
      QuasazoPreferences preferences) {
    instance.preferences = preferences;
  }
}
