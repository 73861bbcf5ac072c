/*
 * Supplies the BoardingViewModel key string from KeyModule as a Factory of String, sharing one
 * stateless instance.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BoardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the same holder instance every time. The nested holder class is loaded only on first
   * use.
   */
  public static BoardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide ever returns null, instead of passing null on to the key set.
    return Preconditions.checkNotNullFromProvides(BoardingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BoardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BoardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
