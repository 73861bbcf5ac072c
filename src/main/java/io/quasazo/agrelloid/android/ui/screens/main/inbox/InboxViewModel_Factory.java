/*
 * Builds InboxViewModel instances for Dagger from a SavedStateHandle provider and a MobileApi
 * provider, resolving both on each get(). create() stores the two providers in a new factory.
 * newInstance() constructs the view model directly from already resolved objects.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import io.quasazo.api.mobile.client.MobileApi;

import javax.inject.Provider;

public final class InboxViewModel_Factory implements Factory<InboxViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MobileApi> mobileApiProvider;

  public InboxViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MobileApi> mobileApiProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.mobileApiProvider = mobileApiProvider;
  }

  @Override
  public InboxViewModel get() {
    // Both providers are read on every call, so each get() yields a new InboxViewModel; the
    // saved-state handle goes first to match the constructor.
    return newInstance(savedStateHandleProvider.get(), mobileApiProvider.get());
  }

  public static InboxViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MobileApi> mobileApiProvider) {
    return new InboxViewModel_Factory(savedStateHandleProvider, mobileApiProvider);
  }

  public static InboxViewModel newInstance(SavedStateHandle savedStateHandle, MobileApi mobileApi) {
    return new InboxViewModel(savedStateHandle, mobileApi);
  }
}
