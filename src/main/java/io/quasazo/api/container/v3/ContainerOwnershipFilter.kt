/*
 * Two values, OWNER and MEMBER, for filtering containers by relation.
 */
package io.quasazo.api.container.v3

enum class ContainerOwnershipFilter {
  OWNER,
  MEMBER
}
