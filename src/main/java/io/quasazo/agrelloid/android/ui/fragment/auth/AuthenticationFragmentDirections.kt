/*
 * Navigation actions for the authentication screen, each forwarding its arguments unchanged to the
 * matching NavConfirmDirections action. Pin confirmation uses the SIGN_REMOTE pin action when no
 * type is given.
 */
package io.quasazo.agrelloid.android.ui.fragment.auth

import io.quasazo.agrelloid.android.NavConfirmDirections
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction

class AuthenticationFragmentDirections private constructor() {
  companion object {
    fun actionShowPinConfirmation(
      signingData: SigningData,
      type: PinAction = PinAction.SIGN_REMOTE,
    ) = NavConfirmDirections.actionShowPinConfirmation(signingData, type)

    fun actionShowAuthConfirmation(signingData: SigningData) =
        NavConfirmDirections.actionShowAuthConfirmation(signingData)

    fun actionShowLocked() = NavConfirmDirections.actionShowLocked()
  }
}
