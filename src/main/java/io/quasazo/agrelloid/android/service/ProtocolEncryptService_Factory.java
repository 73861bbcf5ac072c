/*
 * Constructs a new ProtocolEncryptService per get() from the Application and an
 * AndroidKeyStoreService, both resolved from their providers when get() runs. Unlike
 * DeviceAuthService_Factory, it takes no preferences store.
 */
package io.quasazo.agrelloid.android.service;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProtocolEncryptService_Factory implements Factory<ProtocolEncryptService> {
  private final Provider<Application> applicationProvider;

  private final Provider<AndroidKeyStoreService> androidKeyStoreServiceProvider;

  public ProtocolEncryptService_Factory(Provider<Application> applicationProvider,
      Provider<AndroidKeyStoreService> androidKeyStoreServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.androidKeyStoreServiceProvider = androidKeyStoreServiceProvider;
  }

  @Override
  public ProtocolEncryptService get() {
    // The Application is fetched before the key-store service, following Java's left-to-right
    // argument order.
    return newInstance(applicationProvider.get(), androidKeyStoreServiceProvider.get());
  }

  public static ProtocolEncryptService_Factory create(Provider<Application> applicationProvider,
      Provider<AndroidKeyStoreService> androidKeyStoreServiceProvider) {
    return new ProtocolEncryptService_Factory(applicationProvider, androidKeyStoreServiceProvider);
  }

  public static ProtocolEncryptService newInstance(Application application,
      AndroidKeyStoreService androidKeyStoreService) {
    // Each call constructs a separate service; this factory holds none between calls.
    return new ProtocolEncryptService(application, androidKeyStoreService);
  }
}
