/*
 * Builds PublicApiService around one PublicApiRestAdapter: get asks the adapter provider for an
 * instance and newInstance wraps it in a new service, so each call returns a separate service.
 */
package io.quasazo.agrelloid.android.api.pub;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicApiService_Factory implements Factory<PublicApiService> {
  private final Provider<PublicApiRestAdapter> adapterProvider;

  public PublicApiService_Factory(Provider<PublicApiRestAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public PublicApiService get() {
    return newInstance(adapterProvider.get());
  }

  public static PublicApiService_Factory create(Provider<PublicApiRestAdapter> adapterProvider) {
    return new PublicApiService_Factory(adapterProvider);
  }

  public static PublicApiService newInstance(PublicApiRestAdapter adapter) {
    return new PublicApiService(adapter);
  }
}
