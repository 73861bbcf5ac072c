/*
 * Creates SkSigningViewModel objects for Dagger: each factory instance holds one provider per
 * constructor dependency, and get() asks each provider for a value and hands both to newInstance,
 * which calls the constructor.
 */
package io.quasazo.agrelloid.android.ui.screens.main.signing;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import io.quasazo.api.mobile.client.MobileApi;

import javax.inject.Provider;

public final class SkSigningViewModel_Factory implements Factory<SkSigningViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MobileApi> mobileApiProvider;

  public SkSigningViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MobileApi> mobileApiProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.mobileApiProvider = mobileApiProvider;
  }

  @Override
  public SkSigningViewModel get() {
    // Both providers are queried again on every call, so each call yields a new view model;
    // whether the handle and the API client are shared depends on how those providers are scoped.
    return newInstance(savedStateHandleProvider.get(), mobileApiProvider.get());
  }

  public static SkSigningViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MobileApi> mobileApiProvider) {
    return new SkSigningViewModel_Factory(savedStateHandleProvider, mobileApiProvider);
  }

  public static SkSigningViewModel newInstance(SavedStateHandle savedStateHandle,
      MobileApi mobileApi) {
    return new SkSigningViewModel(savedStateHandle, mobileApi);
  }
}
