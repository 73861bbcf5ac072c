/*
 * Constructs a new ReportService per get() from the preferences store and two analytics clients,
 * Mixpanel and Firebase Analytics. The two client types are the ones ApplicationModule supplies
 * through its mixpanelApi and firebaseAnalytics methods, and all three inputs are resolved only
 * when get() runs.
 */
package io.quasazo.agrelloid.android.service;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

public final class ReportService_Factory implements Factory<ReportService> {
  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<MixpanelAPI> mixpanelProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public ReportService_Factory(Provider<QuasazoPreferences> preferencesProvider,
      Provider<MixpanelAPI> mixpanelProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public ReportService get() {
    // Preferences resolve first, then Mixpanel, then Firebase Analytics; a throwing provider
    // leaves the later ones unread and no ReportService is built.
    return newInstance(preferencesProvider.get(), mixpanelProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static ReportService_Factory create(Provider<QuasazoPreferences> preferencesProvider,
      Provider<MixpanelAPI> mixpanelProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new ReportService_Factory(preferencesProvider, mixpanelProvider, firebaseAnalyticsProvider);
  }

  public static ReportService newInstance(QuasazoPreferences preferences, MixpanelAPI mixpanel,
      FirebaseAnalytics firebaseAnalytics) {
    // Nothing is cached; each get() yields a new ReportService.
    return new ReportService(preferences, mixpanel, firebaseAnalytics);
  }
}
