/*
 * Builds the navigation actions available from the recover-attempt screen as NavDirections values
 * for a navigation controller. One action is defined here with its own argument bundle; the other
 * factories forward to NavBoardingDirections and return its result unchanged.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavBoardingDirections
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction
import java.io.Serializable

class RecoverAttemptFragmentDirections private constructor() {
  /**
   * Holds the success action's arguments; its defaults match those of the companion factory, so
   * omitted arguments give the same bundle either way.
   */
  private data class ActionRecoverFragmentOnAttemptSuccess(
    val actionType: CodeType = CodeType.RECOVERY_CONFIRM_CODE,
    val token: String? = null,
    val tokenExpiresAt: Long = -1,
    val code: String? = "",
    val email: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_recover_fragment_on_attempt_success

    /**
     * A new Bundle is built on every read, so changes to a returned bundle do not carry over to
     * later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is chosen by checking which interface CodeType implements; if it implements
        // neither, "actionType" is left out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(CodeType::class.java)) {
          result.putParcelable("actionType", this.actionType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CodeType::class.java)) {
          result.putSerializable("actionType", this.actionType as Serializable)
        }
        // Token and email are written even when null, so the keys are present with null values.
        result.putString("token", this.token)
        // With the default, tokenExpiresAt is stored as -1.
        result.putLong("tokenExpiresAt", this.tokenExpiresAt)
        result.putString("code", this.code)
        result.putString("email", this.email)
        return result
      }
  }

  companion object {
    /**
     * Returns the private data class as plain NavDirections; arguments are passed through in
     * declaration order.
     */
    public fun actionRecoverFragmentOnAttemptSuccess(
      actionType: CodeType = CodeType.RECOVERY_CONFIRM_CODE,
      token: String? = null,
      tokenExpiresAt: Long = -1,
      code: String? = "",
      email: String? = null
    ): NavDirections = ActionRecoverFragmentOnAttemptSuccess(actionType, token, tokenExpiresAt, code,
        email)

    public fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
        NavBoardingDirections.actionShowDashboard(source)

    public fun actionShowLocked(): NavDirections = NavBoardingDirections.actionShowLocked()

    public fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS): NavDirections =
        NavBoardingDirections.actionCreatePins(type)

    public fun actionShowIntro(): NavDirections = NavBoardingDirections.actionShowIntro()

    public fun actionStartBoarding(): NavDirections = NavBoardingDirections.actionStartBoarding()

    /**
     * The actionType default here is CONFIRM_CODE, unlike RECOVERY_CONFIRM_CODE in the success
     * action above.
     */
    public fun actionConfirmEmail(
      code: String,
      token: String,
      email: String? = null,
      actionType: CodeType = CodeType.CONFIRM_CODE
    ): NavDirections = NavBoardingDirections.actionConfirmEmail(code, token, email, actionType)

    public fun actionShowErrorReportDialog(
      email: String? = null,
      deviceId: String? = null,
      deviceUuid: String? = null,
      userId: String? = null,
      quasazoIdUuid: String? = null
    ): NavDirections = NavBoardingDirections.actionShowErrorReportDialog(email, deviceId, deviceUuid,
        userId, quasazoIdUuid)

    public fun actionShowUpdateRequired(): NavDirections =
        NavBoardingDirections.actionShowUpdateRequired()
  }
}
