/*
 * Registers BiometricViewModel with Dagger: BindsModule places it in a string-keyed map of
 * ViewModel bindings, and KeyModule contributes the same key to a set of strings.
 */
package io.quasazo.agrelloid.android.ui.screens.main.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BiometricViewModel_HiltModules {
  private BiometricViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.quasazo.agrelloid.android.ui.screens.main.auth.BiometricViewModel")
    public abstract ViewModel binds(BiometricViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.quasazo.agrelloid.android.ui.screens.main.auth.BiometricViewModel";
    }
  }
}
