/*
 * Registers SpaceViewModel with Hilt's view-model lookup through two Dagger modules: BindsModule
 * puts the injected instance into a map of ViewModel keyed by its fully qualified class name, and
 * KeyModule adds that same name to a set of strings.
 */
package io.quasazo.agrelloid.android.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SpaceViewModel_HiltModules {
  private SpaceViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.quasazo.agrelloid.android.model.SpaceViewModel")
    public abstract ViewModel binds(SpaceViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This text must match the @StringKey on binds character for character, because the set
      // entry and the map key name the same view model.
      return "io.quasazo.agrelloid.android.model.SpaceViewModel";
    }
  }
}
