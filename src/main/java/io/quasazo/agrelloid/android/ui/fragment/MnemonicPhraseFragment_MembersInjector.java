/*
 * Populates a MnemonicPhraseFragment with its inherited ReportService, QuasazoPreferences and a
 * MnemonicEncryptService, each taken from a provider held since construction. injectMembers
 * resolves the three in that order, once per call, and writes them into the fragment's fields. The
 * inherited field goes through BaseFragment_MembersInjector so every fragment sets it the same
 * way.
 */
package io.quasazo.agrelloid.android.ui.fragment;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.service.MnemonicEncryptService;
import io.quasazo.agrelloid.android.service.ReportService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

public final class MnemonicPhraseFragment_MembersInjector implements MembersInjector<MnemonicPhraseFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<MnemonicEncryptService> mnemonicEncryptServiceProvider;

  public MnemonicPhraseFragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<MnemonicEncryptService> mnemonicEncryptServiceProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.mnemonicEncryptServiceProvider = mnemonicEncryptServiceProvider;
  }

  public static MembersInjector<MnemonicPhraseFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<MnemonicEncryptService> mnemonicEncryptServiceProvider) {
    // Arguments follow the constructor's order; their distinct Provider type arguments make a swap
    // fail to compile.
    return new MnemonicPhraseFragment_MembersInjector(reportServiceProvider, preferencesProvider, mnemonicEncryptServiceProvider);
  }

  @Override
  public void injectMembers(MnemonicPhraseFragment instance) {
    // Base field first; an exception from any get stops the sequence, leaving the later fields
    // unset.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectMnemonicEncryptService(instance, mnemonicEncryptServiceProvider.get());
  }

  public static void injectPreferences(MnemonicPhraseFragment instance,
      QuasazoPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectMnemonicEncryptService(MnemonicPhraseFragment instance,
      MnemonicEncryptService mnemonicEncryptService) {
    // Direct assignment with no check; a later call replaces the stored service.
    instance.mnemonicEncryptService = mnemonicEncryptService;
  }
}
