/*
 * Builds the navigation requests that leave the create-account screen: each public factory in the
 * companion object returns a NavDirections pairing an action id with a Bundle of arguments. Three
 * actions carry arguments through private data classes that write their fields into a new Bundle
 * whenever arguments is read. Two actions carry only an id. The remaining factories forward
 * unchanged to NavBoardingDirections, so callers reach all of these actions through this one
 * class.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavBoardingDirections
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class CreateAccountFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with equal fields compare equal, whatever the NavDirections
   * interface expects of equality.
   */
  private data class ActionCreateAccountOnCreated(
    val token: String? = null,
    val tokenExpiresAt: Long = -1L,
    val actionType: CodeType = CodeType.CONFIRM_CODE,
    val code: String? = "",
    val email: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_create_account_on_created

    /**
     * The getter runs on every access and returns a new Bundle, so changes made to a returned
     * Bundle are not kept.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("token", this.token)
        // The -1L default is written like any other value, so "no expiry" reaches the Bundle as -1
        // rather than as a missing key.
        result.putLong("tokenExpiresAt", this.tokenExpiresAt)
        // The type check happens at run time: if CodeType is Parcelable it is stored as
        // Parcelable, otherwise as Serializable. If it is neither, actionType is silently left out
        // of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(CodeType::class.java)) {
          result.putParcelable("actionType", this.actionType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CodeType::class.java)) {
          result.putSerializable("actionType", this.actionType as Serializable)
        }
        // putString accepts null, so a null code or email is stored under its key as null. The
        // default for code is an empty string, not null.
        result.putString("code", this.code)
        result.putString("email", this.email)
        return result
      }
  }

  /**
   * Same fields, defaults and Bundle layout as ActionCreateAccountOnCreated. Only actionId
   * differs, so a change to one class usually needs the same change here.
   */
  private data class ActionConnectNewDevice(
    val token: String? = null,
    val tokenExpiresAt: Long = -1L,
    val actionType: CodeType = CodeType.CONFIRM_CODE,
    val code: String? = "",
    val email: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_connect_new_device

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("token", this.token)
        result.putLong("tokenExpiresAt", this.tokenExpiresAt)
        if (Parcelable::class.java.isAssignableFrom(CodeType::class.java)) {
          result.putParcelable("actionType", this.actionType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CodeType::class.java)) {
          result.putSerializable("actionType", this.actionType as Serializable)
        }
        result.putString("code", this.code)
        result.putString("email", this.email)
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
        // A null identifier is still written under the "identifier" key.
        result.putString("identifier", this.identifier)
        return result
      }
  }

  companion object {
    /**
     * ActionOnlyNavDirections carries an action id and no arguments.
     */
    public fun actionSignupWithGoogle(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signup_with_google)

    public fun actionSignupWithFacebook(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signup_with_facebook)

    /**
     * The defaults repeat those of the data class. The return type hides the private class from
     * callers.
     */
    public fun actionCreateAccountOnCreated(
      token: String? = null,
      tokenExpiresAt: Long = -1L,
      actionType: CodeType = CodeType.CONFIRM_CODE,
      code: String? = "",
      email: String? = null
    ): NavDirections = ActionCreateAccountOnCreated(
      token = token, 
      tokenExpiresAt = tokenExpiresAt, 
      actionType = actionType, 
      code = code, 
      email = email
    )

    public fun actionConnectNewDevice(
      token: String? = null,
      tokenExpiresAt: Long = -1L,
      actionType: CodeType = CodeType.CONFIRM_CODE,
      code: String? = "",
      email: String? = null
    ): NavDirections = ActionConnectNewDevice(
      token = token, 
      tokenExpiresAt = tokenExpiresAt, 
      actionType = actionType, 
      code = code, 
      email = email
    )

    public fun actionRecoverAccount(identifier: String? = null): NavDirections =
        ActionRecoverAccount(identifier = identifier)

    /**
     * Only the defaults are restated here, and the target object builds the result.
     */
    public fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
        NavBoardingDirections.actionShowDashboard(source = source)

    public fun actionShowLocked(): NavDirections = NavBoardingDirections.actionShowLocked()

    public fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS): NavDirections =
        NavBoardingDirections.actionCreatePins(type = type)

    public fun actionShowIntro(): NavDirections = NavBoardingDirections.actionShowIntro()

    public fun actionStartBoarding(): NavDirections = NavBoardingDirections.actionStartBoarding()

    /**
     * Unlike the local actions, code and token are non-null here.
     */
    public fun actionConfirmEmail(
      code: String,
      token: String,
      email: String? = null,
      actionType: CodeType = CodeType.CONFIRM_CODE
    ): NavDirections = NavBoardingDirections.actionConfirmEmail(
      code = code, 
      token = token, 
      email = email, 
      actionType = actionType
    )

    /**
     * Every argument is optional and is passed through by name, unchanged.
     */
    public fun actionShowErrorReportDialog(
      email: String? = null,
      deviceId: String? = null,
      deviceUuid: String? = null,
      userId: String? = null,
      quasazoIdUuid: String? = null
    ): NavDirections = NavBoardingDirections.actionShowErrorReportDialog(
      email = email, 
      deviceId = deviceId, 
      deviceUuid = deviceUuid, 
      userId = userId, 
      quasazoIdUuid = quasazoIdUuid
    )

    public fun actionShowUpdateRequired(): NavDirections =
        NavBoardingDirections.actionShowUpdateRequired()
  }
}
