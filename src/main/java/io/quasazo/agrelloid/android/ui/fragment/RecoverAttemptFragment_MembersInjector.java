package io.quasazo.agrelloid.android.ui.fragment;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.api.v2.QuasazoIdService;
import io.quasazo.agrelloid.android.service.ReportService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

/**
 * Fills the report service, QuasazoIdService and preferences of a RecoverAttemptFragment. The
 * providers are only stored here and are first queried when injectMembers runs.
 */
public final class RecoverAttemptFragment_MembersInjector implements MembersInjector<RecoverAttemptFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<QuasazoIdService> quasazoIdServiceProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  public RecoverAttemptFragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<QuasazoIdService> quasazoIdServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.quasazoIdServiceProvider = quasazoIdServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<RecoverAttemptFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<QuasazoIdService> quasazoIdServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    return new RecoverAttemptFragment_MembersInjector(reportServiceProvider, quasazoIdServiceProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(RecoverAttemptFragment instance) {
    // Each get() runs once per injection. A provider without a scope therefore hands every
    // fragment its own instance.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectQuasazoIdService(instance, quasazoIdServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Both setters write fields directly. quasazoIdService and preferences must stay visible to this
   * package, and a null argument is stored as given.
   */
  public static void injectQuasazoIdService(RecoverAttemptFragment instance,
      QuasazoIdService quasazoIdService) {
    instance.quasazoIdService = quasazoIdService;
  }

  public static void injectPreferences(RecoverAttemptFragment instance,
      QuasazoPreferences preferences) {
    instance.preferences = preferences;
  }
}
