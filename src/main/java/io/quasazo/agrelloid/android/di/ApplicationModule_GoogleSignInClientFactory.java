/*
 * Supplies a GoogleSignInClient by handing the Application from contextProvider to
 * ApplicationModule.googleSignInClient. Each get() resolves the Application first and then asks
 * the module, so the module method runs once per request.
 */
package io.quasazo.agrelloid.android.di;

import android.app.Application;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_GoogleSignInClientFactory implements Factory<GoogleSignInClient> {
  private final ApplicationModule module;

  private final Provider<Application> contextProvider;

  public ApplicationModule_GoogleSignInClientFactory(ApplicationModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleSignInClient get() {
    return googleSignInClient(module, contextProvider.get());
  }

  public static ApplicationModule_GoogleSignInClientFactory create(ApplicationModule module,
      Provider<Application> contextProvider) {
    return new ApplicationModule_GoogleSignInClientFactory(module, contextProvider);
  }

  public static GoogleSignInClient googleSignInClient(ApplicationModule instance,
      Application context) {
    // When the module returns null this throws NullPointerException, so injection fails rather
    // than leaving a null client in a consumer.
    return Preconditions.checkNotNullFromProvides(instance.googleSignInClient(context));
  }
}
