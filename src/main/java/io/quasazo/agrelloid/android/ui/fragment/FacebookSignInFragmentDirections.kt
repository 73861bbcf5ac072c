/*
 * Builds the navigation directions that lead away from the Facebook sign-in screen. Two private
 * NavDirections types cover this screen's own actions, and each builds a fresh Bundle whenever its
 * arguments are read. The other factories pass shared boarding actions on to
 * NavBoardingDirections. The class cannot be constructed, so callers use only the companion's
 * factories and get back the NavDirections interface.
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

class FacebookSignInFragmentDirections private constructor() {
  private data class ActionFacebookSignInOnCompleted(
    val source: HomeSource = HomeSource.NEW_USER
  ) : NavDirections {
    override val actionId: Int = R.id.action_facebook_sign_in_on_completed

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type of HomeSource is checked at runtime: Parcelable is tried first, then
        // Serializable, and if it is neither, the bundle has no "source" key.
        if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        }
        return result
      }
  }

  private data class ActionRecoverAccount(
    val identifier: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_recover_account

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null identifier is still stored, so the "identifier" key is present with a null value.
        result.putString("identifier", this.identifier)
        return result
      }
  }

  companion object {
    /**
     * The default here is NEW_USER, while actionShowDashboard defaults to DEFAULT.
     */
    fun actionFacebookSignInOnCompleted(source: HomeSource = HomeSource.NEW_USER): NavDirections =
        ActionFacebookSignInOnCompleted(source)

    fun actionRecoverAccount(identifier: String? = null): NavDirections =
        ActionRecoverAccount(identifier)

    /**
     * From here on, the arguments are built by NavBoardingDirections, not by this class.
     */
    fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
        NavBoardingDirections.actionShowDashboard(source)

    fun actionShowLocked(): NavDirections = NavBoardingDirections.actionShowLocked()

    fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS): NavDirections =
        NavBoardingDirections.actionCreatePins(type)

    fun actionShowIntro(): NavDirections = NavBoardingDirections.actionShowIntro()

    fun actionStartBoarding(): NavDirections = NavBoardingDirections.actionStartBoarding()

    fun actionConfirmEmail(
      code: String,
      token: String,
      email: String? = null,
      actionType: CodeType = CodeType.CONFIRM_CODE
    ): NavDirections = NavBoardingDirections.actionConfirmEmail(code, token, email, actionType)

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
