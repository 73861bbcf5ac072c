/*
 * Registers ContainerListViewModel by its full class name. KeyModule adds the name to a set of
 * strings, and BindsModule binds the view model into a ViewModel map keyed by that name.
 */
package io.quasazo.agrelloid.android.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContainerListViewModel_HiltModules {
  private ContainerListViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.quasazo.agrelloid.android.model.ContainerListViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the KeyModule literal must stay equal, or the two registrations describe
     * different entries.
     */
    @Binds
    @IntoMap
    @StringKey("io.quasazo.agrelloid.android.model.ContainerListViewModel")
    public abstract ViewModel binds(ContainerListViewModel vm);
  }
}
