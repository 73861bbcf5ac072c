/*
 * Offers the RecoverViewModel key string through the Factory interface. Having no state, it is
 * shared via create(), and get() delegates to provide(), which null-checks the KeyModule value.
 */
package io.quasazo.agrelloid.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecoverViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RecoverViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RecoverViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created lazily inside the holder class on first access through create().
     */
    private static final RecoverViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecoverViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
