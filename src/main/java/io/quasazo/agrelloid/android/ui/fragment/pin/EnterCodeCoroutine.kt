/*
 * Hands the signing data and PIN to the fragment, then offers biometric encryption of the PIN.
 * Only when that step calls back does it post signing completion, disable the back-press handler
 * and navigate back.
 */
package io.quasazo.agrelloid.android.ui.fragment.pin

import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.core.events.SigningCompletedEvent

internal class EnterCodeCoroutine (
    private val fragment: PinFragment,
    private val signingData: SigningData,
    private val pin: String,
) {
    suspend operator fun invoke() {
        fragment.onEnterPinComplete(signingData, pin)
        fragment.tryEncryptWithBiometrics(pin) {
            fragment.eventBus.post(SigningCompletedEvent(signingData.token))
            fragment.onBackPressedCallback.setEnabled(false)
            fragment.navigateBack()
        }
    }
}
