/*
 * Registers WorkspaceViewModel with Hilt by adding its class name to a string set through
 * KeyModule and binding the view model into a ViewModel map under the same name through
 * BindsModule.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A generated module to teach Hilt about the hilt view model "io.quasazo.agrelloid.android.ui.screens.main.workspace.WorkspaceViewModel".
 */
public final class WorkspaceViewModel_HiltModules {
  private WorkspaceViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static java.lang.String provide() {
      // Must stay identical to the StringKey on binds, so that the name in the set finds its map
      // entry.
      return "io.quasazo.agrelloid.android.ui.screens.main.workspace.WorkspaceViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.quasazo.agrelloid.android.ui.screens.main.workspace.WorkspaceViewModel")
    public abstract ViewModel binds(WorkspaceViewModel vm);
  }
}
