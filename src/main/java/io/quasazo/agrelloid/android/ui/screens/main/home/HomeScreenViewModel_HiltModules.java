/*
 * Registers HomeScreenViewModel with Hilt through two Dagger modules. BindsModule places the view
 * model into a string-keyed ViewModel map, and KeyModule adds the same class-name string to a set
 * of strings.
 */
package io.quasazo.agrelloid.android.ui.screens.main.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeScreenViewModel_HiltModules {
  private HomeScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.quasazo.agrelloid.android.ui.screens.main.home.HomeScreenViewModel")
    public abstract ViewModel binds(HomeScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must stay identical to the @StringKey in BindsModule, otherwise the set entry
      // and the map key would name different entries.
      return "io.quasazo.agrelloid.android.ui.screens.main.home.HomeScreenViewModel";
    }
  }
}
