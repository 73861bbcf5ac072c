/*
 * Supplies an AppUpdateManager by calling ApplicationModule.appUpdateManager with the Application
 * that contextProvider yields. get() fetches that Application on every call and passes it, with
 * the module, to the static appUpdateManager, which callers can also use directly when they
 * already hold both values.
 */
package io.quasazo.agrelloid.android.di;

import android.app.Application;

import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_AppUpdateManagerFactory implements Factory<AppUpdateManager> {
  private final ApplicationModule module;

  private final Provider<Application> contextProvider;

  public ApplicationModule_AppUpdateManagerFactory(ApplicationModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpdateManager get() {
    return appUpdateManager(module, contextProvider.get());
  }

  public static ApplicationModule_AppUpdateManagerFactory create(ApplicationModule module,
      Provider<Application> contextProvider) {
    return new ApplicationModule_AppUpdateManagerFactory(module, contextProvider);
  }

  public static AppUpdateManager appUpdateManager(ApplicationModule instance,
      Application context) {
    // A null return from the module throws NullPointerException here instead of being handed to a
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.appUpdateManager(context));
  }
}
