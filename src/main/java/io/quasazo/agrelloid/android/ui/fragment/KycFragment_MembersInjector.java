/*
 * Sets a KycFragment's inherited ReportService, its QuasazoPreferences and its KycService from
 * three providers. The providers stay unresolved until injectMembers, which fetches each in that
 * order and assigns it to the fragment's field. The static setters do the same assignment for a
 * caller that already holds the object.
 */
package io.quasazo.agrelloid.android.ui.fragment;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.api.v2.KycService;
import io.quasazo.agrelloid.android.service.ReportService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

public final class KycFragment_MembersInjector implements MembersInjector<KycFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<KycService> kycServiceProvider;

  public KycFragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider, Provider<KycService> kycServiceProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.kycServiceProvider = kycServiceProvider;
  }

  public static MembersInjector<KycFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider, Provider<KycService> kycServiceProvider) {
    return new KycFragment_MembersInjector(reportServiceProvider, preferencesProvider, kycServiceProvider);
  }

  @Override
  public void injectMembers(KycFragment instance) {
    // If a get throws, the fields listed before it are already assigned and the rest stay
    // untouched.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectKycService(instance, kycServiceProvider.get());
  }

  public static void injectPreferences(KycFragment instance, QuasazoPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * No check on the argument: a null KycService is stored, and a null instance throws
   * NullPointerException.
   */
  public static void injectKycService(KycFragment instance, KycService kycService) {
    instance.kycService = kycService;
  }
}
