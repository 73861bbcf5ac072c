/*
 * Registers CodeViewModel under its full class name. KeyModule adds the name to a string set, and
 * BindsModule maps that same name to the view model bound as a ViewModel.
 */
package io.quasazo.agrelloid.android.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CodeViewModel_HiltModules {
  private CodeViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.quasazo.agrelloid.android.model.CodeViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Must match the literal in KeyModule.provide() exactly so that both registrations refer to
     * one key.
     */
    @Binds
    @IntoMap
    @StringKey("io.quasazo.agrelloid.android.model.CodeViewModel")
    public abstract ViewModel binds(CodeViewModel vm);
  }
}
