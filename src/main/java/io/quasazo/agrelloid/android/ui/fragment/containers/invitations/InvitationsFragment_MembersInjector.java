/*
 * Fills the injected fields of an InvitationsFragment from two Dagger providers. A caller builds
 * one injector through create, then calls injectMembers for each fragment instance. Each
 * injectMembers call asks every provider for a value at that moment, not when the injector was
 * built. It writes the inherited report service through BaseFragment_MembersInjector, then the
 * fragment's own preferences field.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.invitations;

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
public final class InvitationsFragment_MembersInjector implements MembersInjector<InvitationsFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  public InvitationsFragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<InvitationsFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    return new InvitationsFragment_MembersInjector(reportServiceProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(InvitationsFragment instance) {
    // The report service field belongs to the base fragment, so its setter lives in
    // BaseFragment_MembersInjector and runs before this class's own field.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  // The method is public and static, so it can set the field without an injector instance; it
  // assigns whatever it is given, null included.
  public static void injectPreferences(InvitationsFragment instance,
      QuasazoPreferences preferences) {
    instance.preferences = preferences;
  }
}
