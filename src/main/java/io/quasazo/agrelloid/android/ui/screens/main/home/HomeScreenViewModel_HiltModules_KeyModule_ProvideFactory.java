/*
 * Supplies the HomeScreenViewModel key string to Dagger through one shared, stateless factory,
 * whose get() and static provide() both read KeyModule.provide().
 */
package io.quasazo.agrelloid.android.ui.screens.main.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null key is never
    // handed on.
    return Preconditions.checkNotNullFromProvides(HomeScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class delays creating the single instance until create() first touches it, and
   * class initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
