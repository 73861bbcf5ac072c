/*
 * Treats any failure during code entry as a wrong code. It logs the failure, posts an error event
 * carrying the request token, shows a toast and cancels signing.
 */
package io.quasazo.agrelloid.android.ui.fragment.pin

import android.util.Log
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.core.events.SigningErrorEvent
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.LogUtils

internal class EnterCodeErrorHandler (
    private val fragment: PinFragment,
    private val signingData: SigningData,
) : (Throwable) -> Unit {
    private fun handleAuthError(e: Throwable) {
        Log.w(LogUtils.getTAG(fragment), "wrong code", e)
        fragment.eventBus.post(SigningErrorEvent(signingData.token, e))
        AppHelper.showToast(fragment.requireContext(), fragment.resources.getString(R.string.pin_wrong_key_title))
        fragment.cancelSigning()
    }

    /**
     * Every throwable, whatever its type, takes the same wrong-code path.
     */
    override fun invoke(e: Throwable) {
        handleAuthError(e)
    }
}
