/*
 * Registers CodeViewModel with Dagger in two ways: BindsModule puts it into a map of ViewModel
 * bindings keyed by a string, and KeyModule adds the same string to a set of keys.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding.code;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CodeViewModel_HiltModules {
  private CodeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.quasazo.agrelloid.android.ui.screens.boarding.code.CodeViewModel")
    public abstract ViewModel binds(CodeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.quasazo.agrelloid.android.ui.screens.boarding.code.CodeViewModel";
    }
  }
}
