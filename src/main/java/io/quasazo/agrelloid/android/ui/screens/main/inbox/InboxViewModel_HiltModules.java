/*
 * Registers InboxViewModel with Hilt. BindsModule maps the class-name string to the view model as
 * a ViewModel, and KeyModule contributes that same string to a set of keys.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InboxViewModel_HiltModules {
  private InboxViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.quasazo.agrelloid.android.ui.screens.main.inbox.InboxViewModel")
    public abstract ViewModel binds(InboxViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string has to match the @StringKey on binds() character for character, or the key set
      // and the map would disagree.
      return "io.quasazo.agrelloid.android.ui.screens.main.inbox.InboxViewModel";
    }
  }
}
