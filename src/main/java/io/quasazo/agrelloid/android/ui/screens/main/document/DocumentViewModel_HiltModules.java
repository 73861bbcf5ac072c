/*
 * Registers DocumentViewModel with Dagger: BindsModule binds it into a string-keyed map of
 * ViewModel, and KeyModule adds the same key to a set of strings.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DocumentViewModel_HiltModules {
  private DocumentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.quasazo.agrelloid.android.ui.screens.main.document.DocumentViewModel")
    public abstract ViewModel binds(DocumentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.quasazo.agrelloid.android.ui.screens.main.document.DocumentViewModel";
    }
  }
}
