/*
 * Supplies FirebaseAuth from ApplicationModule.firebaseAuth(), which takes no arguments; get()
 * forwards to the static firebaseAuth on every request.
 */
package io.quasazo.agrelloid.android.di;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_FirebaseAuthFactory implements Factory<FirebaseAuth> {
  private final ApplicationModule module;

  public ApplicationModule_FirebaseAuthFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAuth get() {
    return firebaseAuth(module);
  }

  public static ApplicationModule_FirebaseAuthFactory create(ApplicationModule module) {
    return new ApplicationModule_FirebaseAuthFactory(module);
  }

  public static FirebaseAuth firebaseAuth(ApplicationModule instance) {
    // A null from the module is turned into a NullPointerException at this point and is not passed
    // on.
    return Preconditions.checkNotNullFromProvides(instance.firebaseAuth());
  }
}
