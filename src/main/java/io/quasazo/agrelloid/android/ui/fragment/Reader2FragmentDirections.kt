/*
 * Collects navigation actions for the scanner screen as functions on a companion object. Each
 * function forwards its arguments unchanged to the function of the same name in
 * NavBoardingDirections and returns its NavDirections. The private constructor means callers use
 * only these static-style functions.
 */
package io.quasazo.agrelloid.android.ui.fragment

import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavBoardingDirections
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction

class Reader2FragmentDirections private constructor() {
  companion object {
    /**
     * Omitting source passes HomeSource.DEFAULT.
     */
    fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections = NavBoardingDirections.actionShowDashboard(source)

    fun actionShowLocked(): NavDirections = NavBoardingDirections.actionShowLocked()

    /**
     * Omitting type passes PinAction.SECURE_KEYS.
     */
    fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS): NavDirections =
        NavBoardingDirections.actionCreatePins(type)

    fun actionShowIntro(): NavDirections = NavBoardingDirections.actionShowIntro()

    fun actionStartBoarding(): NavDirections = NavBoardingDirections.actionStartBoarding()

    /**
     * code and token are required; email defaults to null and actionType to CodeType.CONFIRM_CODE.
     */
    fun actionConfirmEmail(
      code: String,
      token: String,
      email: String? = null,
      actionType: CodeType = CodeType.CONFIRM_CODE
    ): NavDirections = NavBoardingDirections.actionConfirmEmail(code, token, email, actionType)

    /**
     * Every argument may be null and defaults to null, so the dialog can be opened with no
     * details.
     */
    fun actionShowErrorReportDialog(
      email: String? = null,
      deviceId: String? = null,
      deviceUuid: String? = null,
      userId: String? = null,
      quasazoIdUuid: String? = null
    ): NavDirections = NavBoardingDirections.actionShowErrorReportDialog(email, deviceId, deviceUuid,
        userId, quasazoIdUuid)

    fun actionShowUpdateRequired(): NavDirections = NavBoardingDirections.actionShowUpdateRequired()
  }
}
