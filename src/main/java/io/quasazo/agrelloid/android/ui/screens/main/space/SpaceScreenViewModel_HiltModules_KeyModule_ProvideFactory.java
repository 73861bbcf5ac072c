/*
 * Exposes the space view model's key string as a Dagger Factory, with get and the static provide
 * both returning the constant from KeyModule.provide.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpaceScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SpaceScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single instance kept in InstanceHolder, which is created when that holder class
    // is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SpaceScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SpaceScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpaceScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
