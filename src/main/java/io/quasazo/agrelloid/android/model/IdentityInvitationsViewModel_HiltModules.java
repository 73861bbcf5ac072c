/*
 * Registers IdentityInvitationsViewModel under its fully qualified name. KeyModule contributes the
 * name to a set of strings, and BindsModule binds the view model into a ViewModel map keyed by
 * that same name.
 */
package io.quasazo.agrelloid.android.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class IdentityInvitationsViewModel_HiltModules {
  private IdentityInvitationsViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.quasazo.agrelloid.android.model.IdentityInvitationsViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string must stay equal to the one returned by KeyModule.provide(), so that the two
     * registrations line up.
     */
    @Binds
    @IntoMap
    @StringKey("io.quasazo.agrelloid.android.model.IdentityInvitationsViewModel")
    public abstract ViewModel binds(IdentityInvitationsViewModel vm);
  }
}
