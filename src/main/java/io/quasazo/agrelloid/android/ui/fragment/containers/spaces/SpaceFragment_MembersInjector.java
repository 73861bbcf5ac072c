/*
 * Fills the injected fields of a SpaceFragment from two Dagger providers. create wraps the
 * providers in an injector, and injectMembers then sets the fields of one fragment per call. The
 * providers are read only inside injectMembers, so each injection gets whatever they return at
 * that time. The inherited report service is set through BaseFragment_MembersInjector first, then
 * the preferences field.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.spaces;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.service.ReportService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SpaceFragment_MembersInjector implements MembersInjector<SpaceFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  public SpaceFragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SpaceFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    return new SpaceFragment_MembersInjector(reportServiceProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SpaceFragment instance) {
    // The superclass field goes through the base fragment's own injector and comes before this
    // class's field.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  // The method is public and static and works without an injector instance; it does a plain field
  // write.
  public static void injectPreferences(SpaceFragment instance, QuasazoPreferences preferences) {
    instance.preferences = preferences;
  }
}
