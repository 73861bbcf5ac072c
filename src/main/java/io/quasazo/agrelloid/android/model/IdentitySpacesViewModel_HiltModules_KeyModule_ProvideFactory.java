/*
 * Provides the IdentitySpacesViewModel key string as a Factory. Since it holds nothing, create()
 * shares one instance, and get() and provide() both return the null-checked KeyModule value.
 */
package io.quasazo.agrelloid.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IdentitySpacesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IdentitySpacesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(IdentitySpacesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The nested holder delays creating this instance until the first create() call.
     */
    private static final IdentitySpacesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IdentitySpacesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
