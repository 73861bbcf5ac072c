/*
 * Registers AccountViewModel with Hilt. BindsModule puts the view model into a ViewModel map under
 * its fully qualified class name, and KeyModule adds that same name to a set of strings.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountViewModel_HiltModules {
  private AccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.quasazo.agrelloid.android.ui.screens.main.profile.AccountViewModel")
    public abstract ViewModel binds(AccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must equal the @StringKey in BindsModule exactly, so that both entries name
      // the same view model.
      return "io.quasazo.agrelloid.android.ui.screens.main.profile.AccountViewModel";
    }
  }
}
