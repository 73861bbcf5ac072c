/*
 * Builds the NavDirections objects for this app's global navigation actions by pairing an action
 * id from R.id with an argument Bundle. Callers go through the companion object's factory
 * functions. Each action with arguments is backed by a private data class whose arguments getter
 * fills a Bundle under fixed string keys, which the destination reads back by name. Actions
 * without arguments use ActionOnlyNavDirections.
 */
package io.quasazo.agrelloid.android

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.ui.fragment.CodeType
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction
import java.io.Serializable

/**
 * The private constructor means instances are never created; only the companion functions are
 * used.
 */
public class NavMainDirections private constructor() {
  private data class ActionShowDashboard(
    public val source: HomeSource = HomeSource.DEFAULT
  ) : NavDirections {
    public override val actionId: Int = R.id.action_show_dashboard

    /**
     * The suppression covers the casts below, which the compiler may flag even though the runtime
     * check guards them.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so each caller gets its own copy of the arguments.
        val result = Bundle()
        // Parcelable is tried before Serializable; if HomeSource is neither, "source" is silently
        // left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        }
        return result
      }
  }

  private data class ActionCreatePins(
    public val type: PinAction = PinAction.SECURE_KEYS
  ) : NavDirections {
    public override val actionId: Int = R.id.action_create_pins

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same type dispatch as the dashboard action, applied to PinAction under the "type" key.
        if (Parcelable::class.java.isAssignableFrom(PinAction::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PinAction::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        }
        return result
      }
  }

  /**
   * Being a data class gives equality by value, so two confirm-email directions with the same four
   * fields compare equal.
   */
  private data class ActionConfirmEmail(
    public val code: String,
    public val token: String,
    public val email: String? = null,
    public val actionType: CodeType = CodeType.CONFIRM_CODE
  ) : NavDirections {
    public override val actionId: Int = R.id.action_confirm_email

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("code", this.code)
        result.putString("token", this.token)
        // A null email is still written, so the "email" key is present with a null value rather
        // than absent.
        result.putString("email", this.email)
        if (Parcelable::class.java.isAssignableFrom(CodeType::class.java)) {
          result.putParcelable("actionType", this.actionType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CodeType::class.java)) {
          result.putSerializable("actionType", this.actionType as Serializable)
        }
        return result
      }
  }

  /**
   * All five identifiers are optional; each key is always written, possibly with null.
   */
  private data class ActionShowErrorReportDialog(
    public val email: String? = null,
    public val deviceId: String? = null,
    public val deviceUuid: String? = null,
    public val userId: String? = null,
    public val quasazoIdUuid: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_show_error_report_dialog

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("deviceId", this.deviceId)
        result.putString("deviceUuid", this.deviceUuid)
        result.putString("userId", this.userId)
        result.putString("quasazoIdUuid", this.quasazoIdUuid)
        return result
      }
  }

  public companion object {
    /**
     * Calling this with no argument still puts HomeSource.DEFAULT under "source", never an empty
     * Bundle.
     */
    public fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
        ActionShowDashboard(source)

    /**
     * ActionOnlyNavDirections carries only the action id, with no arguments.
     */
    public fun actionShowLocked(): NavDirections = ActionOnlyNavDirections(R.id.action_show_locked)

    public fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS): NavDirections =
        ActionCreatePins(type)

    public fun actionShowIntro(): NavDirections = ActionOnlyNavDirections(R.id.action_show_intro)

    public fun actionStartBoarding(): NavDirections =
        ActionOnlyNavDirections(R.id.action_start_boarding)

    /**
     * The code and token parameters have no defaults, so callers must supply both; actionType
     * falls back to CodeType.CONFIRM_CODE.
     */
    public fun actionConfirmEmail(
      code: String,
      token: String,
      email: String? = null,
      actionType: CodeType = CodeType.CONFIRM_CODE
    ): NavDirections = ActionConfirmEmail(code, token, email, actionType)

    public fun actionShowErrorReportDialog(
      email: String? = null,
      deviceId: String? = null,
      deviceUuid: String? = null,
      userId: String? = null,
      quasazoIdUuid: String? = null
    ): NavDirections = ActionShowErrorReportDialog(email, deviceId, deviceUuid, userId,
        quasazoIdUuid)

    public fun actionShowUpdateRequired(): NavDirections =
        ActionOnlyNavDirections(R.id.action_show_update_required)
  }
}
