/*
 * Creates WorkspaceViewModel objects for Dagger: it keeps providers for the preferences, the
 * saved-state handle and the API client, and get() takes one value from each and builds the view
 * model through newInstance.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.api.mobile.client.MobileApi;

import javax.inject.Provider;

public final class WorkspaceViewModel_Factory implements Factory<WorkspaceViewModel> {
  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MobileApi> mobileApiProvider;

  public WorkspaceViewModel_Factory(Provider<QuasazoPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MobileApi> mobileApiProvider) {
    this.preferencesProvider = preferencesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.mobileApiProvider = mobileApiProvider;
  }

  @Override
  public WorkspaceViewModel get() {
    // Unlike the other view model factories here, preferences come first; the order must follow
    // the WorkspaceViewModel constructor: preferences, saved state, then API.
    return newInstance(preferencesProvider.get(), savedStateHandleProvider.get(), mobileApiProvider.get());
  }

  /**
   * The static entry point that wraps the three providers without reading them.
   */
  public static WorkspaceViewModel_Factory create(
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MobileApi> mobileApiProvider) {
    return new WorkspaceViewModel_Factory(preferencesProvider, savedStateHandleProvider, mobileApiProvider);
  }

  public static WorkspaceViewModel newInstance(QuasazoPreferences preferences,
      SavedStateHandle savedStateHandle, MobileApi mobileApi) {
    return new WorkspaceViewModel(preferences, savedStateHandle, mobileApi);
  }
}
