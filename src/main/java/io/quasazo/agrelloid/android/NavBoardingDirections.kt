/*
 * Gives the boarding graph its own entry points to shared navigation actions. Each companion
 * function passes its arguments by name to the NavMainDirections function with the same name and
 * returns that result unchanged, so boarding code can build these NavDirections without referring
 * to NavMainDirections.
 */
package io.quasazo.agrelloid.android

import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.ui.fragment.CodeType
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction

/**
 * The private constructor allows no instances, so everything is reached through the companion.
 */
class NavBoardingDirections private constructor() {
  public companion object {
    /**
     * When the caller leaves out source, HomeSource.DEFAULT is forwarded in its place.
     */
    public fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
        NavMainDirections.actionShowDashboard(source = source)

    public fun actionShowLocked(): NavDirections = NavMainDirections.actionShowLocked()

    public fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS): NavDirections =
        NavMainDirections.actionCreatePins(type = type)

    public fun actionShowIntro(): NavDirections = NavMainDirections.actionShowIntro()

    public fun actionStartBoarding(): NavDirections = NavMainDirections.actionStartBoarding()

    /**
     * Code and token are required; when left out, email stays null and actionType becomes
     * CodeType.CONFIRM_CODE.
     */
    public fun actionConfirmEmail(
      code: String,
      token: String,
      email: String? = null,
      actionType: CodeType = CodeType.CONFIRM_CODE,
    ): NavDirections = NavMainDirections.actionConfirmEmail(code = code, token = token, email =
        email, actionType = actionType)

    /**
     * Every identifier is optional and defaults to null, and forwarding by name keeps the five
     * same-typed strings from being swapped.
     */
    public fun actionShowErrorReportDialog(
      email: String? = null,
      deviceId: String? = null,
      deviceUuid: String? = null,
      userId: String? = null,
      quasazoIdUuid: String? = null,
    ): NavDirections = NavMainDirections.actionShowErrorReportDialog(email = email, deviceId =
        deviceId, deviceUuid = deviceUuid, userId = userId, quasazoIdUuid = quasazoIdUuid)

    public fun actionShowUpdateRequired(): NavDirections =
        NavMainDirections.actionShowUpdateRequired()
  }
}
