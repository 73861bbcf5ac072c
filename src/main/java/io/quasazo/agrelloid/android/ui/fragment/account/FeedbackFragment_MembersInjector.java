/*
 * Fills the dependency fields of an existing FeedbackFragment from three providers. The
 * constructor or create stores the providers, and each injectMembers call asks every provider for
 * a value and writes it into the fragment. The report service goes through the shared
 * base-fragment injector, then preferences and the ID service go through this class's static
 * setters.
 */
package io.quasazo.agrelloid.android.ui.fragment.account;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.api.v2.QuasazoIdService;
import io.quasazo.agrelloid.android.service.ReportService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class FeedbackFragment_MembersInjector
    implements MembersInjector<FeedbackFragment> {

  private final Provider<ReportService> reportServiceProvider;
  private final Provider<QuasazoPreferences> preferencesProvider;
  private final Provider<QuasazoIdService> quasazoIdServiceProvider;

  public FeedbackFragment_MembersInjector(
      Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<QuasazoIdService> quasazoIdServiceProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.quasazoIdServiceProvider = quasazoIdServiceProvider;
  }

  /**
   * Same as the constructor. The providers are kept without a null check, so a null one only fails
   * with NullPointerException once injectMembers calls get on it.
   */
  public static MembersInjector<FeedbackFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<QuasazoIdService> quasazoIdServiceProvider) {
    return new FeedbackFragment_MembersInjector(reportServiceProvider, preferencesProvider, quasazoIdServiceProvider);
  }

  @Override
  public void injectMembers(FeedbackFragment instance) {
    // The base-class field is written first. If any get call throws, the fields set before it stay
    // set and the later ones stay empty.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectQuasazoIdService(instance, quasazoIdServiceProvider.get());
  }

  public static void injectPreferences(FeedbackFragment instance,
      QuasazoPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectQuasazoIdService(FeedbackFragment instance,
      QuasazoIdService quasazoIdService) {
    instance.quasazoIdService = quasazoIdService;
  }
}
