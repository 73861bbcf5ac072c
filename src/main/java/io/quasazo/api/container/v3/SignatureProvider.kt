package io.quasazo.api.container.v3

/**
 * Enumerates the four signature providers, UNKNOWN among them.
 */
enum class SignatureProvider {
  QUASAZO_ID,
  MOBILE_ID,
  SMART_ID,
  UNKNOWN,
}
