/*
 * Registers ApplicationViewModel with Hilt. BindsModule puts it into a map of ViewModel under its
 * class-name string, and KeyModule adds that same string to a set of keys.
 */
package io.quasazo.agrelloid.android.ui.app;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ApplicationViewModel_HiltModules {
  private ApplicationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule.provide returns, so that both bindings name the
     * same view model.
     */
    @Binds
    @IntoMap
    @StringKey("io.quasazo.agrelloid.android.ui.app.ApplicationViewModel")
    public abstract ViewModel binds(ApplicationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.quasazo.agrelloid.android.ui.app.ApplicationViewModel";
    }
  }
}
