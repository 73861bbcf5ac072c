/*
 * Supplies the CodeViewModel key string to Dagger through a single shared factory instance.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding.code;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide() returns null, but that method returns a string
    // literal, so the check always passes here.
    return Preconditions.checkNotNullFromProvides(CodeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
