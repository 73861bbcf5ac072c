/*
 * Supplies Gson by delegating to ApplicationModule.gson(): get() serves injection, and the static
 * create() and gson() let callers use it directly without an instance.
 */
package io.quasazo.agrelloid.android.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_GsonFactory implements Factory<Gson> {
  private final ApplicationModule module;

  public ApplicationModule_GsonFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return gson(module);
  }

  public static ApplicationModule_GsonFactory create(ApplicationModule module) {
    return new ApplicationModule_GsonFactory(module);
  }

  public static Gson gson(ApplicationModule instance) {
    // Throws NullPointerException if the module method returns null, so a null Gson is never
    // handed on to a caller.
    return Preconditions.checkNotNullFromProvides(instance.gson());
  }
}
