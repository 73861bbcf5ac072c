package io.quasazo.api.container.v3

/**
 * Lists the signature extension types, of which LEGAL_ENTITY is the only one.
 */
enum class SignatureExtensionType {
  LEGAL_ENTITY,
}
