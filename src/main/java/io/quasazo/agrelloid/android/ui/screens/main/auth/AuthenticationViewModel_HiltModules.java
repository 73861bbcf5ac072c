/*
 * Registers AuthenticationViewModel with Dagger: BindsModule adds it to a string-keyed map of
 * ViewModel bindings, and KeyModule adds the matching key to a set of strings.
 */
package io.quasazo.agrelloid.android.ui.screens.main.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthenticationViewModel_HiltModules {
  private AuthenticationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.quasazo.agrelloid.android.ui.screens.main.auth.AuthenticationViewModel")
    public abstract ViewModel binds(AuthenticationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.quasazo.agrelloid.android.ui.screens.main.auth.AuthenticationViewModel";
    }
  }
}
