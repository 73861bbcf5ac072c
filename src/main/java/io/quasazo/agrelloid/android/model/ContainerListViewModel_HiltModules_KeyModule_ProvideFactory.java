/*
 * Exposes the ContainerListViewModel key string as a Factory. Being stateless, it is shared
 * through create(), and both get() and provide() return the KeyModule string after a null check.
 */
package io.quasazo.agrelloid.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContainerListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContainerListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ContainerListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Held in a nested class so the instance is created lazily, on the first call to create().
     */
    private static final ContainerListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContainerListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
