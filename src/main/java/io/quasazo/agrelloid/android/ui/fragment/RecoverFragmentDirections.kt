/*
 * Builds the navigation actions that can be taken from the recover screen. Each public factory in
 * the companion returns a NavDirections that pairs an action id with an argument Bundle. Two
 * actions are specific to this screen and are modelled as private data classes that fill their
 * Bundle on each read of arguments. The other factories delegate to NavBoardingDirections, so they
 * share that graph's action ids and defaults.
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

/**
 * The constructor is private, so callers never create an instance and use only the companion
 * factories.
 */
class RecoverFragmentDirections private constructor() {
  private data class ActionRecoverWithMnemonic(
    val accessToken: String,
    val identifier: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_recover_with_mnemonic

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The destination reads the arguments by these exact key strings, so renaming a key
        // without changing the reader loses the value.
        result.putString("accessToken", this.accessToken)
        result.putString("identifier", this.identifier)
        return result
      }
  }

  private data class ActionOnRecoverWithResetComplete(
    val source: HomeSource = HomeSource.RECOVERY
  ) : NavDirections {
    override val actionId: Int = R.id.action_on_recover_with_reset_complete

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Which interface HomeSource implements is checked at runtime, and Parcelable is tried
        // first; if it implements neither, "source" is left out and the Bundle is empty.
        if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        }
        return result
      }
  }

  companion object {
    public fun actionRecoverWithMnemonic(accessToken: String, identifier: String): NavDirections =
        ActionRecoverWithMnemonic(accessToken, identifier)

    /**
     * This default matches the data class default, so a call with no argument carries
     * HomeSource.RECOVERY.
     */
    public fun actionOnRecoverWithResetComplete(source: HomeSource = HomeSource.RECOVERY):
        NavDirections = ActionOnRecoverWithResetComplete(source)

    public fun actionShowLocked(): NavDirections = NavBoardingDirections.actionShowLocked()

    /**
     * The dashboard default is DEFAULT, not the RECOVERY value used by the reset-complete action
     * above.
     */
    public fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
        NavBoardingDirections.actionShowDashboard(source)

    public fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS): NavDirections =
        NavBoardingDirections.actionCreatePins(type)

    public fun actionShowIntro(): NavDirections = NavBoardingDirections.actionShowIntro()

    public fun actionStartBoarding(): NavDirections = NavBoardingDirections.actionStartBoarding()

    /**
     * Only code and token are required; email defaults to null and actionType to CONFIRM_CODE.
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

    public fun actionShowUpdateRequired(): NavDirections = NavBoardingDirections.actionShowUpdateRequired()
  }
}
