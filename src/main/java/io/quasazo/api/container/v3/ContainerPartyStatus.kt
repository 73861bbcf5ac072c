/*
 * Per-party state: signed, still awaiting a signature, or viewer only.
 */
package io.quasazo.api.container.v3

enum class ContainerPartyStatus {
  SIGNED,
  WAITING_FOR_SIGNATURE,
  VIEWER
}
