/*
 * Fills a ContainerFragment with its report service, preferences, public API service, signing
 * service and an application Context, taken from five providers held in final fields.
 * injectMembers reads each provider in turn and writes the results. The report service is routed
 * through the base-fragment injector and the other four through the static setters below. Those
 * setters just assign their argument to a field of the fragment, so the fields must be reachable
 * from this package.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers;

import android.content.Context;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.api.pub.PublicApiService;
import io.quasazo.agrelloid.android.api.v2.SigningService;
import io.quasazo.agrelloid.android.service.ReportService;
import io.quasazo.agrelloid.android.storage.QuasazoPreferences;
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class ContainerFragment_MembersInjector implements MembersInjector<ContainerFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<QuasazoPreferences> preferencesProvider;

  private final Provider<PublicApiService> publicApiServiceProvider;

  private final Provider<SigningService> signingServiceProvider;

  /**
   * Typed as a plain Context; which context the provider returns is decided by whoever builds the
   * provider, not here.
   */
  private final Provider<Context> applicationContextProvider;

  public ContainerFragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<PublicApiService> publicApiServiceProvider,
      Provider<SigningService> signingServiceProvider,
      Provider<Context> applicationContextProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.publicApiServiceProvider = publicApiServiceProvider;
    this.signingServiceProvider = signingServiceProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  /**
   * Equivalent to calling the constructor with the same five providers.
   */
  public static MembersInjector<ContainerFragment> create(
      Provider<ReportService> reportServiceProvider,
      Provider<QuasazoPreferences> preferencesProvider,
      Provider<PublicApiService> publicApiServiceProvider,
      Provider<SigningService> signingServiceProvider,
      Provider<Context> applicationContextProvider) {
    return new ContainerFragment_MembersInjector(reportServiceProvider, preferencesProvider, publicApiServiceProvider, signingServiceProvider, applicationContextProvider);
  }

  @Override
  public void injectMembers(ContainerFragment instance) {
    // The base-class field is set first, then the four fragment fields in order; a throwing
    // provider leaves the later fields unset.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPublicApiService(instance, publicApiServiceProvider.get());
    injectSigningService(instance, signingServiceProvider.get());
    injectApplicationContext(instance, applicationContextProvider.get());
  }

  public static void injectPreferences(ContainerFragment instance, QuasazoPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPublicApiService(ContainerFragment instance,
      PublicApiService publicApiService) {
    instance.publicApiService = publicApiService;
  }

  public static void injectSigningService(ContainerFragment instance,
      SigningService signingService) {
    instance.signingService = signingService;
  }

  /**
   * Overwrites any context already in the field, so calling it after injectMembers replaces the
   * injected value.
   */
  public static void injectApplicationContext(ContainerFragment instance,
      Context applicationContext) {
    instance.applicationContext = applicationContext;
  }
}
