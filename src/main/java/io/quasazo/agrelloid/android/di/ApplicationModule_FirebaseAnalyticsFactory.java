/*
 * Supplies FirebaseAnalytics by passing the Application from contextProvider to
 * ApplicationModule.firebaseAnalytics. The Application is looked up anew in every get(), and the
 * static firebaseAnalytics lets callers skip the provider when they already hold both arguments.
 */
package io.quasazo.agrelloid.android.di;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final ApplicationModule module;

  private final Provider<Application> contextProvider;

  public ApplicationModule_FirebaseAnalyticsFactory(ApplicationModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return firebaseAnalytics(module, contextProvider.get());
  }

  public static ApplicationModule_FirebaseAnalyticsFactory create(ApplicationModule module,
      Provider<Application> contextProvider) {
    return new ApplicationModule_FirebaseAnalyticsFactory(module, contextProvider);
  }

  public static FirebaseAnalytics firebaseAnalytics(ApplicationModule instance, Application context) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // missing analytics instance fails at injection time.
    return Preconditions.checkNotNullFromProvides(instance.firebaseAnalytics(context));
  }
}
