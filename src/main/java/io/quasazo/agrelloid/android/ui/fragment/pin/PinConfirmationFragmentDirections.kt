/*
 * Exposes the confirmation screen's navigation actions by delegating each to NavConfirmDirections;
 * the private constructor leaves the companion functions as the only entry point.
 */
package io.quasazo.agrelloid.android.ui.fragment.pin

import androidx.navigation.NavDirections

import io.quasazo.agrelloid.android.NavConfirmDirections
import io.quasazo.agrelloid.android.api.v2.dto.SigningData

class PinConfirmationFragmentDirections private constructor() {
    companion object {
        /**
         * The SIGN_REMOTE default matches the one PinConfirmationFragmentArgs applies when no type
         * is passed.
         */
        fun actionShowPinConfirmation(signingData: SigningData, type: PinAction =
                PinAction.SIGN_REMOTE): NavDirections = NavConfirmDirections.actionShowPinConfirmation(signingData, type)

        fun actionShowAuthConfirmation(signingData: SigningData):
                NavDirections = NavConfirmDirections.actionShowAuthConfirmation(signingData)

        fun actionShowLocked(): NavDirections = NavConfirmDirections.actionShowLocked()
    }
}
