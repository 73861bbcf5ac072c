/*
 * Gives the update screen the same set of navigation actions, each a pass-through to the function
 * of the same name on NavMainDirections. No instance can be created, because the constructor is
 * private, so callers use the companion functions only. Default argument values match those in
 * ReportBugFragmentDirections.
 */
package io.quasazo.agrelloid.android.ui.fragment

import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavMainDirections
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction

class UpdateFragmentDirections private constructor() {
  companion object {
    fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
        NavMainDirections.actionShowDashboard(source)

    fun actionShowLocked(): NavDirections = NavMainDirections.actionShowLocked()

    /**
     * If no type is given, PinAction.SECURE_KEYS is used.
     */
    fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS): NavDirections =
        NavMainDirections.actionCreatePins(type)

    fun actionShowIntro(): NavDirections = NavMainDirections.actionShowIntro()

    fun actionStartBoarding(): NavDirections = NavMainDirections.actionStartBoarding()

    fun actionConfirmEmail(
      code: String,
      token: String,
      email: String? = null,
      actionType: CodeType = CodeType.CONFIRM_CODE
    ): NavDirections = NavMainDirections.actionConfirmEmail(code, token, email, actionType)

    /**
     * All five values are optional and are passed on in the order NavMainDirections expects.
     */
    fun actionShowErrorReportDialog(
      email: String? = null,
      deviceId: String? = null,
      deviceUuid: String? = null,
      userId: String? = null,
      quasazoIdUuid: String? = null
    ): NavDirections = NavMainDirections.actionShowErrorReportDialog(email, deviceId, deviceUuid,
        userId, quasazoIdUuid)

    /**
     * Takes no arguments and simply returns NavMainDirections' action.
     */
    fun actionShowUpdateRequired(): NavDirections = NavMainDirections.actionShowUpdateRequired()
  }
}
