/*
 * Creates CodeViewModel from a SavedStateHandle obtained through a Provider. get() pulls the
 * handle and passes it to newInstance, and create() is the static way to build the factory.
 */
package io.quasazo.agrelloid.android.model;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CodeViewModel_Factory implements Factory<CodeViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CodeViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CodeViewModel get() {
    // The handle is fetched anew on each call, and a new view model is constructed around it each
    // time.
    return newInstance(savedStateHandleProvider.get());
  }

  public static CodeViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CodeViewModel_Factory(savedStateHandleProvider);
  }

  public static CodeViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new CodeViewModel(savedStateHandle);
  }
}
