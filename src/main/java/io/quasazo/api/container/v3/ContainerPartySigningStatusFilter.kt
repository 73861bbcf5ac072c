/*
 * Filter values for selecting container parties by whether they have signed.
 */
package io.quasazo.api.container.v3

enum class ContainerPartySigningStatusFilter {
  SIGNED,
  NOT_SIGNED,
}
