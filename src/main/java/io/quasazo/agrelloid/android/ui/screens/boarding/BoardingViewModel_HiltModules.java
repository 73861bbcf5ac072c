/*
 * Registers BoardingViewModel with Hilt. BindsModule enters it into a ViewModel map under its
 * fully qualified class name, and KeyModule contributes that name to a set of strings.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BoardingViewModel_HiltModules {
  private BoardingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.quasazo.agrelloid.android.ui.screens.boarding.BoardingViewModel")
    public abstract ViewModel binds(BoardingViewModel vm);
  }

  /**
   * Provides only the key string. Its private constructor means the static provide method is
   * called without any instance.
   */
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.quasazo.agrelloid.android.ui.screens.boarding.BoardingViewModel";
    }
  }
}
