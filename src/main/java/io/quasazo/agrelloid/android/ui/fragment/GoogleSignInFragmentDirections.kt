/*
 * Builds the NavDirections objects used to navigate away from the Google sign-in screen. Two
 * actions are local: their companion factories wrap the arguments in private data classes whose
 * arguments getter packs them into a new Bundle under fixed keys each time it is read. Every other
 * factory forwards its arguments unchanged to NavBoardingDirections, so those destinations and
 * argument keys are defined there.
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

class GoogleSignInFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same source compare equal and share a hashCode.
   */
  private data class ActionGoogleSignInOnCompleted(
    public val source: HomeSource = HomeSource.NEW_USER
  ) : NavDirections {
    public override val actionId: Int = R.id.action_google_sign_in_on_completed

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // HomeSource's type is checked at runtime. A Parcelable is stored with putParcelable,
        // otherwise a Serializable is stored with putSerializable. If it is neither, the Bundle
        // stays empty and the receiver finds no "source" key.
        if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        }
        return result
      }
  }

  private data class ActionRecoverAccount(
    public val identifier: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_recover_account

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null identifier is still written, so the key is present with a null value rather than
        // absent.
        result.putString("identifier", this.identifier)
        return result
      }
  }

  companion object {
    /**
     * This defaults to NEW_USER, while actionShowDashboard defaults to DEFAULT. Callers that omit
     * the argument therefore send different sources on the two paths.
     */
    public fun actionGoogleSignInOnCompleted(source: HomeSource = HomeSource.NEW_USER):
        NavDirections = ActionGoogleSignInOnCompleted(source)

    public fun actionRecoverAccount(identifier: String? = null): NavDirections =
        ActionRecoverAccount(identifier)

    public fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
        NavBoardingDirections.actionShowDashboard(source)

    public fun actionShowLocked(): NavDirections = NavBoardingDirections.actionShowLocked()

    public fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS): NavDirections =
        NavBoardingDirections.actionCreatePins(type)

    public fun actionShowIntro(): NavDirections = NavBoardingDirections.actionShowIntro()

    public fun actionStartBoarding(): NavDirections = NavBoardingDirections.actionStartBoarding()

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
