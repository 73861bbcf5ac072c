/*
 * Fixed roles, each mapped to a set of permissions; neither role includes EDIT.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import io.quasazo.agrelloid.android.api.pub.dto.ContainerPermission.SIGN
import io.quasazo.agrelloid.android.api.pub.dto.ContainerPermission.VIEW

enum class ContainerPartyRole(val permissions: Set<ContainerPermission>) {
  /**
   * A signer also gets VIEW.
   */
  SIGNER(setOf(SIGN, VIEW)),
  VIEWER(setOf(VIEW)),
}
