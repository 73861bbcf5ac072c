/*
 * Injects a LockFragment with the inherited ReportService, an AppManager and QuasazoPreferences,
 * each obtained from a provider stored at construction. injectMembers calls get on each provider
 * in that order, once per fragment, and assigns the results to non-private fields. The inherited
 * field goes through BaseFragment_MembersInjector.
 */
package io.quasazo.agrelloid.android.ui.fragment;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.core.AppManager;
import io.quasazo.agrelloid.android.service.ReportService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

public final class LockFragment_MembersInjector implements MembersInjector<LockFragment> {
  private final Provider<ReportService> reportServiceProvider;

  /**
   * Resolved on every injectMembers call, so whether fragments share one AppManager depends on its
   * binding, not on this class.
   */
  private final Provider<AppManager> appManagerProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  public LockFragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<AppManager> appManagerProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.appManagerProvider = appManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<LockFragment> create(
      Provider<ReportService> reportServiceProvider, Provider<AppManager> appManagerProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    return new LockFragment_MembersInjector(reportServiceProvider, appManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(LockFragment instance) {
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    // Preferences are set last; a failure fetching the AppManager leaves this field unset.
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectAppManager(LockFragment instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectPreferences(LockFragment instance, QuasazoPreferences preferences) {
    instance.preferences = preferences;
  }
}
