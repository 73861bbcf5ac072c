/*
 * Provides navigation actions from the lock screen by passing each one through to
 * NavConfirmDirections, so callers get NavDirections without using that class themselves.
 */
package io.quasazo.agrelloid.android.ui.fragment

import androidx.navigation.NavDirections

import io.quasazo.agrelloid.android.NavConfirmDirections
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction

/**
 * The private constructor blocks instances, so only the companion functions are used.
 */
class LockFragmentDirections private constructor() {
    companion object {
        /**
         * When type is omitted, it defaults to PinAction.SIGN_REMOTE.
         */
        fun actionShowPinConfirmation(signingData: SigningData, type: PinAction = PinAction.SIGN_REMOTE):
                NavDirections = NavConfirmDirections.actionShowPinConfirmation(signingData, type)

        fun actionShowAuthConfirmation(signingData: SigningData):
                NavDirections = NavConfirmDirections.actionShowAuthConfirmation(signingData)

        fun actionShowLocked():
                NavDirections = NavConfirmDirections.actionShowLocked()
    }
}
