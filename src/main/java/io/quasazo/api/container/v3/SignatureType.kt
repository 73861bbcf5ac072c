package io.quasazo.api.container.v3

/**
 * Separates signatures into two kinds, BASIC and VERIFIED.
 */
enum class SignatureType {
  BASIC,
  VERIFIED,
}
