/*
 * Extension checks that classify a party by the permissions it holds.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import io.quasazo.agrelloid.android.api.pub.dto.ContainerPermission.EDIT
import io.quasazo.agrelloid.android.api.pub.dto.ContainerPermission.SIGN

object ContainerPartyUtils {

  fun ContainerParty.isSigner(): Boolean =
    permissions.contains(SIGN)

  fun ContainerParty.isEditor(): Boolean =
    permissions.contains(EDIT)

  /**
   * Any party without SIGN counts as a viewer, even one lacking VIEW, and an editor who cannot
   * sign is also a viewer.
   */
  fun ContainerParty.isViewer(): Boolean =
    !isSigner()
}
