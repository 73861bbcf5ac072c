/*
 * Wraps the IdentityInvitationsViewModel key string in a Factory. There is no state, so create()
 * returns a single shared instance, and get() returns the KeyModule string via provide().
 */
package io.quasazo.agrelloid.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IdentityInvitationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IdentityInvitationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide() would raise NullPointerException here instead of being
    // passed on.
    return Preconditions.checkNotNullFromProvides(IdentityInvitationsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final IdentityInvitationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IdentityInvitationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
