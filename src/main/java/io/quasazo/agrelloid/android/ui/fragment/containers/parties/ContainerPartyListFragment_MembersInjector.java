/*
 * Fills the injected fields of a ContainerPartyListFragment from two Dagger providers. A caller
 * builds the injector through create, then calls injectMembers once per fragment instance. Each
 * provider is asked for its value only inside injectMembers, so every injection reads what the
 * providers return at that moment. The base fragment's report service is set through
 * BaseFragment_MembersInjector before this fragment's preferences field.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.parties;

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
public final class ContainerPartyListFragment_MembersInjector implements MembersInjector<ContainerPartyListFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  public ContainerPartyListFragment_MembersInjector(
      Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ContainerPartyListFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider) {
    return new ContainerPartyListFragment_MembersInjector(reportServiceProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(ContainerPartyListFragment instance) {
    // The inherited field is set by the base fragment's injector, and this call comes ahead of the
    // subclass's own field.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  // The method is public and static, so it can be called on its own; it assigns the given value
  // directly and does no null check.
  public static void injectPreferences(ContainerPartyListFragment instance,
      QuasazoPreferences preferences) {
    instance.preferences = preferences;
  }
}
