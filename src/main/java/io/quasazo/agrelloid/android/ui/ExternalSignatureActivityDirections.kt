/*
 * Exposes the main graph's global navigation actions to ExternalSignatureActivity, forwarding each
 * call to NavMainDirections with the same arguments.
 */
package io.quasazo.agrelloid.android.ui

import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavMainDirections
import io.quasazo.agrelloid.android.ui.fragment.CodeType
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction

/**
 * The private constructor leaves the companion functions as the only way to use the class.
 */
class ExternalSignatureActivityDirections private constructor() {
  companion object {
    /**
     * Omitting source sends HomeSource.DEFAULT to the dashboard action.
     */
    fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
        NavMainDirections.actionShowDashboard(source)

    fun actionShowLocked(): NavDirections = NavMainDirections.actionShowLocked()

    fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS): NavDirections =
        NavMainDirections.actionCreatePins(type)

    fun actionShowIntro(): NavDirections = NavMainDirections.actionShowIntro()

    fun actionStartBoarding(): NavDirections = NavMainDirections.actionStartBoarding()

    fun actionConfirmEmail(
        code: String,
        token: String,
        email: String? = null,
        actionType: CodeType = CodeType.CONFIRM_CODE,
    ): NavDirections = NavMainDirections.actionConfirmEmail(code, token, email, actionType)

    /**
     * All five report fields default to null, so this action can be built with no arguments at
     * all.
     */
    fun actionShowErrorReportDialog(
        email: String? = null,
        deviceId: String? = null,
        deviceUuid: String? = null,
        userId: String? = null,
        quasazoIdUuid: String? = null,
    ): NavDirections = NavMainDirections.actionShowErrorReportDialog(email, deviceId, deviceUuid,
        userId, quasazoIdUuid)

    fun actionShowUpdateRequired(): NavDirections = NavMainDirections.actionShowUpdateRequired()
  }
}
