/*
 * Supplies the navigation actions available from the WebView intro screen. The single local
 * action, actionIntroOnCompleted, carries no arguments, so it is an ActionOnlyNavDirections
 * holding just the action id. Every other factory forwards its arguments unchanged to
 * NavInitialDirections, so their destinations and argument keys are defined there. The same-named
 * factories in GoogleSignInFragmentDirections route through NavBoardingDirections instead.
 */
package io.quasazo.agrelloid.android.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavInitialDirections
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction

/**
 * The private constructor means the companion functions are the only way to use this class.
 */
class IntroWebViewFragmentDirections private constructor() {
  companion object {
    public fun actionIntroOnCompleted(): NavDirections =
        ActionOnlyNavDirections(R.id.action_intro_on_completed)

    public fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
        NavInitialDirections.actionShowDashboard(source)

    public fun actionShowLocked(): NavDirections = NavInitialDirections.actionShowLocked()

    public fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS): NavDirections =
        NavInitialDirections.actionCreatePins(type)

    public fun actionShowIntro(): NavDirections = NavInitialDirections.actionShowIntro()

    public fun actionStartBoarding(): NavDirections = NavInitialDirections.actionStartBoarding()

    /**
     * code and token have no defaults and must be supplied. email may be null, and actionType
     * falls back to CONFIRM_CODE.
     */
    public fun actionConfirmEmail(
      code: String,
      token: String,
      email: String? = null,
      actionType: CodeType = CodeType.CONFIRM_CODE
    ): NavDirections = NavInitialDirections.actionConfirmEmail(code, token, email, actionType)

    public fun actionShowErrorReportDialog(
      email: String? = null,
      deviceId: String? = null,
      deviceUuid: String? = null,
      userId: String? = null,
      quasazoIdUuid: String? = null
    ): NavDirections = NavInitialDirections.actionShowErrorReportDialog(email, deviceId, deviceUuid,
        userId, quasazoIdUuid)

    public fun actionShowUpdateRequired(): NavDirections =
        NavInitialDirections.actionShowUpdateRequired()
  }
}
