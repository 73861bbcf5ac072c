package io.quasazo.agrelloid.android.fcm;

/**
 * Implementations fill the injected fields of an existing QuasazoFirebaseMessagingService.
 */
public interface QuasazoFirebaseMessagingService_GeneratedInjector {
  void injectQuasazoFirebaseMessagingService(QuasazoFirebaseMessagingService service);
}
