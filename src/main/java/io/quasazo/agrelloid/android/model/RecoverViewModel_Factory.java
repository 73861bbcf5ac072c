/*
 * Creates RecoverViewModel from a SavedStateHandle supplied through a Provider. get() fetches the
 * handle and calls newInstance, which just runs the constructor. create() builds the factory from
 * a provider.
 */
package io.quasazo.agrelloid.android.model;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecoverViewModel_Factory implements Factory<RecoverViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public RecoverViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public RecoverViewModel get() {
    // The handle is requested on every call, and each call builds a fresh RecoverViewModel around
    // it.
    return newInstance(savedStateHandleProvider.get());
  }

  public static RecoverViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new RecoverViewModel_Factory(savedStateHandleProvider);
  }

  public static RecoverViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new RecoverViewModel(savedStateHandle);
  }
}
