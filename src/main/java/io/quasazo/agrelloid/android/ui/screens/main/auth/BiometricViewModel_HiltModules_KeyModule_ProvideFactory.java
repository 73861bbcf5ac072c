/*
 * Supplies the BiometricViewModel key string to Dagger through one shared factory instance.
 */
package io.quasazo.agrelloid.android.ui.screens.main.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BiometricViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BiometricViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BiometricViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized only when create() first reads INSTANCE, and the JVM runs that
   * initialization once, so every caller gets the same stateless factory.
   */
  private static final class InstanceHolder {
    private static final BiometricViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BiometricViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
