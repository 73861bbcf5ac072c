/*
 * Hands the SpaceViewModel key string to Dagger as a Factory. Both get and the static provide
 * delegate to KeyModule.provide, and create returns one shared factory object held by a nested
 * holder class.
 */
package io.quasazo.agrelloid.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SpaceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SpaceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null key.
    return Preconditions.checkNotNullFromProvides(SpaceViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM initialises this holder only when INSTANCE is first read, so the single factory is
  // created lazily and exactly once.
  private static final class InstanceHolder {
    private static final SpaceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpaceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
