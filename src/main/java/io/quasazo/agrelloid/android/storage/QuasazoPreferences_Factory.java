/*
 * Builds QuasazoPreferences objects for Dagger from an Application supplied by a Provider. Each
 * get call asks the provider for the Application and passes it to newInstance, so this class keeps
 * no built instance of its own.
 */
package io.quasazo.agrelloid.android.storage;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuasazoPreferences_Factory implements Factory<QuasazoPreferences> {
  private final Provider<Application> contextProvider;

  public QuasazoPreferences_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public QuasazoPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static QuasazoPreferences_Factory create(Provider<Application> contextProvider) {
    return new QuasazoPreferences_Factory(contextProvider);
  }

  /**
   * Static so a QuasazoPreferences can be built from an Application already in hand, without any
   * provider.
   */
  public static QuasazoPreferences newInstance(Application context) {
    return new QuasazoPreferences(context);
  }
}
