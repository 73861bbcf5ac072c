/*
 * Builds BoardingViewModel instances from six dependencies: a SavedStateHandle,
 * QuasazoPreferences, a DeviceService, FirebaseAuth, a GoogleSignInClient and the MobileApi
 * client. Each dependency is held as a Provider. get pulls one value from every provider and
 * passes them, in constructor order, to newInstance. Nothing is cached, so each get call builds a
 * new view model.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding;

import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.service.DeviceService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.api.mobile.client.MobileApi;

import javax.inject.Provider;

public final class BoardingViewModel_Factory implements Factory<BoardingViewModel> {
  /**
   * Supplies the saved-state handle. It comes first in both the constructor and the newInstance
   * argument lists.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<DeviceService> deviceServiceProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  private final Provider<MobileApi> mobileApiProvider;

  public BoardingViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<DeviceService> deviceServiceProvider, Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<MobileApi> mobileApiProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.preferencesProvider = preferencesProvider;
    this.deviceServiceProvider = deviceServiceProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.googleSignInClientProvider = googleSignInClientProvider;
    this.mobileApiProvider = mobileApiProvider;
  }

  @Override
  public BoardingViewModel get() {
    // Each provider's get runs left to right before the constructor is called. An exception from
    // any provider stops construction, and the view model is never created.
    return newInstance(savedStateHandleProvider.get(), preferencesProvider.get(), deviceServiceProvider.get(), firebaseAuthProvider.get(), googleSignInClientProvider.get(), mobileApiProvider.get());
  }

  /**
   * Does the same as the constructor and keeps the same parameter order.
   */
  public static BoardingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<DeviceService> deviceServiceProvider, Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<MobileApi> mobileApiProvider) {
    return new BoardingViewModel_Factory(savedStateHandleProvider, preferencesProvider, deviceServiceProvider, firebaseAuthProvider, googleSignInClientProvider, mobileApiProvider);
  }

  /**
   * The last parameter is named api, though its field is mobileApiProvider; both carry the
   * MobileApi client.
   */
  public static BoardingViewModel newInstance(SavedStateHandle savedStateHandle,
      QuasazoPreferences preferences, DeviceService deviceService, FirebaseAuth firebaseAuth,
      GoogleSignInClient googleSignInClient, MobileApi api) {
    return new BoardingViewModel(savedStateHandle, preferences, deviceService, firebaseAuth, googleSignInClient, api);
  }
}
