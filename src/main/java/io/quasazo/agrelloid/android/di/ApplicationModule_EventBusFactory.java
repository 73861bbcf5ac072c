/*
 * Supplies an EventBus by calling ApplicationModule.eventBus(), which needs no other dependency;
 * get() and the static eventBus both reach the module on each call.
 */
package io.quasazo.agrelloid.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class ApplicationModule_EventBusFactory implements Factory<EventBus> {
  private final ApplicationModule module;

  public ApplicationModule_EventBusFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return eventBus(module);
  }

  public static ApplicationModule_EventBusFactory create(ApplicationModule module) {
    return new ApplicationModule_EventBusFactory(module);
  }

  public static EventBus eventBus(ApplicationModule instance) {
    // A null from the module throws here rather than being handed out.
    return Preconditions.checkNotNullFromProvides(instance.eventBus());
  }
}
