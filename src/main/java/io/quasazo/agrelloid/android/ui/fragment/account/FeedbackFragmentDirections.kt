/*
 * Navigation actions offered from the feedback screen, each forwarding its arguments unchanged to
 * the shared NavMainDirections action of the same name. The private constructor leaves only the
 * companion functions for callers. Defaults fill in the home source, pin action and code type when
 * a caller leaves them out.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

import io.quasazo.agrelloid.android.NavMainDirections
import io.quasazo.agrelloid.android.ui.fragment.CodeType
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction

class FeedbackFragmentDirections private constructor() {
  companion object {
    fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT) =
        NavMainDirections.actionShowDashboard(source)

    fun actionShowLocked() = NavMainDirections.actionShowLocked()

    fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS) =
        NavMainDirections.actionCreatePins(type)

    fun actionShowIntro() = NavMainDirections.actionShowIntro()

    fun actionStartBoarding() = NavMainDirections.actionStartBoarding()

    fun actionConfirmEmail(
      code: String,
      token: String,
      email: String? = null,
      actionType: CodeType = CodeType.CONFIRM_CODE,
    ) = NavMainDirections.actionConfirmEmail(code, token, email, actionType)

    /**
     * All five identifiers default to null, so the error report dialog can be opened with any
     * subset of them.
     */
    fun actionShowErrorReportDialog(
      email: String? = null,
      deviceId: String? = null,
      deviceUuid: String? = null,
      userId: String? = null,
      quasazoIdUuid: String? = null,
    ) = NavMainDirections.actionShowErrorReportDialog(
        email, deviceId, deviceUuid, userId, quasazoIdUuid)

    fun actionShowUpdateRequired() = NavMainDirections.actionShowUpdateRequired()
  }
}
