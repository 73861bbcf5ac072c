/*
 * Builds NavDirections for the signing confirmation screens and the locked screen. The two private
 * data classes keep their arguments as fields and pack them into a fresh Bundle each time
 * arguments is read. The class of each argument, checked at runtime, decides whether it goes in
 * with putParcelable or putSerializable. Callers can only get these objects through the companion
 * functions, which hand them back as the NavDirections interface.
 */
package io.quasazo.agrelloid.android

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction
import java.io.Serializable

class NavConfirmDirections private constructor() {
  /**
   * As a data class, its equality and hashCode cover both signingData and type.
   */
  private data class ActionShowPinConfirmation(
    val signingData: SigningData,
    val type: PinAction = PinAction.SIGN_REMOTE,
  ) : NavDirections {
    override val actionId: Int = R.id.action_show_pin_confirmation

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The class check runs before the cast, so the cast only happens when it can succeed; if
        // PinAction is neither Parcelable nor Serializable, the "type" key is left out of the
        // Bundle.
        if (Parcelable::class.java.isAssignableFrom(PinAction::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PinAction::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        }
        // Unlike type, signingData has no default, so an unsupported class throws
        // UnsupportedOperationException instead of being skipped.
        if (Parcelable::class.java.isAssignableFrom(SigningData::class.java)) {
          result.putParcelable("signingData", this.signingData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SigningData::class.java)) {
          result.putSerializable("signingData", this.signingData as Serializable)
        } else {
          throw UnsupportedOperationException(SigningData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Packs its arguments the same way as the PIN action, but carries only signingData and uses the
   * auth confirmation action id.
   */
  private data class ActionShowAuthConfirmation(
    val signingData: SigningData,
  ) : NavDirections {
    override val actionId: Int = R.id.action_show_auth_confirmation

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SigningData::class.java)) {
          result.putParcelable("signingData", this.signingData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SigningData::class.java)) {
          result.putSerializable("signingData", this.signingData as Serializable)
        } else {
          throw UnsupportedOperationException(SigningData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionShowPinConfirmation(signingData: SigningData, type: PinAction =
        PinAction.SIGN_REMOTE): NavDirections = ActionShowPinConfirmation(signingData, type)

    public fun actionShowAuthConfirmation(signingData: SigningData): NavDirections =
        ActionShowAuthConfirmation(signingData)

    /**
     * The locked action carries no arguments, so ActionOnlyNavDirections with just the action id
     * is enough.
     */
    public fun actionShowLocked(): NavDirections =
        ActionOnlyNavDirections(R.id.action_show_locked)
  }
}
