/*
 * Registers SettingsViewModel with Hilt in two Dagger modules. BindsModule contributes the view
 * model to a map of ViewModel bindings keyed by its full class name, and KeyModule contributes the
 * same name to a set of strings.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.quasazo.agrelloid.android.ui.screens.main.profile.settings.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must stay equal to the @StringKey value on binds() in BindsModule.
      return "io.quasazo.agrelloid.android.ui.screens.main.profile.settings.SettingsViewModel";
    }
  }
}
