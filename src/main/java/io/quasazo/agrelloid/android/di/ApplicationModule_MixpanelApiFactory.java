/*
 * Supplies MixpanelAPI by calling ApplicationModule.mixpanelApi with the Application obtained from
 * contextProvider at the time of each get(); the static mixpanelApi does the same for callers that
 * already have both values.
 */
package io.quasazo.agrelloid.android.di;

import android.app.Application;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_MixpanelApiFactory implements Factory<MixpanelAPI> {
  private final ApplicationModule module;

  private final Provider<Application> contextProvider;

  public ApplicationModule_MixpanelApiFactory(ApplicationModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MixpanelAPI get() {
    // The Application is resolved before the module method runs, once per get().
    return mixpanelApi(module, contextProvider.get());
  }

  public static ApplicationModule_MixpanelApiFactory create(ApplicationModule module,
      Provider<Application> contextProvider) {
    return new ApplicationModule_MixpanelApiFactory(module, contextProvider);
  }

  public static MixpanelAPI mixpanelApi(ApplicationModule instance, Application context) {
    // A null result from the module throws NullPointerException here, before any consumer sees it.
    return Preconditions.checkNotNullFromProvides(instance.mixpanelApi(context));
  }
}
