/*
 * Builds BoardingService objects for Dagger from five dependencies: preferences, a
 * QuasazoIdService, a UserService, a KeyService and a Gson instance. get pulls one value from each
 * stored provider and forwards them to newInstance, which calls the constructor. KeyService is
 * itself assembled by KeyService_Factory, so building a BoardingService also builds that service's
 * own dependency chain unless its provider hands back a shared object.
 */
package io.quasazo.agrelloid.android.service;

import com.google.gson.Gson;

import dagger.internal.Factory;

import io.quasazo.agrelloid.android.api.v2.QuasazoIdService;
import io.quasazo.agrelloid.android.api.v2.UserService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BoardingService_Factory implements Factory<BoardingService> {
  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<QuasazoIdService> quasazoIdServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<KeyService> keyServiceProvider;

  private final Provider<Gson> gsonProvider;

  public BoardingService_Factory(Provider<QuasazoPreferences> preferencesProvider,
      Provider<QuasazoIdService> quasazoIdServiceProvider,
      Provider<UserService> userServiceProvider, Provider<KeyService> keyServiceProvider,
      Provider<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.quasazoIdServiceProvider = quasazoIdServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.keyServiceProvider = keyServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  // Java evaluates the arguments left to right, so the providers are queried in field order and a
  // new BoardingService is returned on every call.
  @Override
  public BoardingService get() {
    return newInstance(preferencesProvider.get(), quasazoIdServiceProvider.get(), userServiceProvider.get(), keyServiceProvider.get(), gsonProvider.get());
  }

  // Only stores the providers; no dependency is requested until get runs.
  public static BoardingService_Factory create(
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<QuasazoIdService> quasazoIdServiceProvider,
      Provider<UserService> userServiceProvider, Provider<KeyService> keyServiceProvider,
      Provider<Gson> gsonProvider) {
    return new BoardingService_Factory(preferencesProvider, quasazoIdServiceProvider, userServiceProvider, keyServiceProvider, gsonProvider);
  }

  // The parameter order must follow the BoardingService constructor, because all five parameters
  // are distinct types passed straight through.
  public static BoardingService newInstance(QuasazoPreferences preferences,
      QuasazoIdService quasazoIdService, UserService userService, KeyService keyService, Gson gson) {
    return new BoardingService(preferences, quasazoIdService, userService, keyService, gson);
  }
}
