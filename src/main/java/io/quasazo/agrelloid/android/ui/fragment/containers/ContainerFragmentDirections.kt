/*
 * Builds the NavDirections for each navigation the container screen can start. Most factory
 * functions forward to NavHomeDirections, so those actions share the global action ids and
 * argument handling. actionShowSubscription carries only an action id with an empty argument
 * Bundle. Two actions use private data classes here, which build their argument Bundle afresh on
 * every read of arguments. Default parameter values match the defaults declared in those data
 * classes.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavHomeDirections
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.model.SkProvider
import io.quasazo.agrelloid.android.ui.fragment.CodeType
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction
import java.io.Serializable

/**
 * The constructor is private, so the class is never instantiated and only its companion functions
 * are used.
 */
class ContainerFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections pairs the action id with an empty argument Bundle.
     */
    fun actionShowSubscription(): NavDirections = ActionOnlyNavDirections(R.id.action_show_subscription)

    /**
     * When no filter is given, the direction carries ContainerFilterType.ALL.
     */
    public fun actionViewSpace(spaceId: String, filter: ContainerFilterType = ContainerFilterType.ALL):
            NavDirections = ActionViewSpace(spaceId, filter)

    /**
     * signingSessionId, containerId and provider are required, while the code is optional and
     * defaults to null.
     */
    fun navigateToExternalSignatureActivity(
        signingSessionId: String,
        containerId: String,
        provider: SkProvider,
        code: String? = null
    ): NavDirections = NavigateToExternalSignatureActivity(signingSessionId, containerId, provider, code)

    fun actionViewDocument(
        containerId: String,
        fileUri: Uri? = null,
        shareToken: String? = null
    ): NavDirections = NavHomeDirections.actionViewDocument(containerId, fileUri, shareToken)

    fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS, signingData: SigningData? = null): NavDirections =
            NavHomeDirections.actionCreatePins(type, signingData)

    fun actionBackup(): NavDirections = NavHomeDirections.actionBackup()

    fun actionStartKyc(): NavDirections = NavHomeDirections.actionStartKyc()

    fun actionCreateSignature(skippable: Boolean): NavDirections =
            NavHomeDirections.actionCreateSignature(skippable)

    /**
     * Here fileUri is required, while containerId and shareToken are optional.
     */
    fun actionCreateDocumentFromFile(
        fileUri: Uri,
        containerId: String? = null,
        shareToken: String? = null
    ): NavDirections = NavHomeDirections.actionCreateDocumentFromFile(fileUri, containerId, shareToken)

    fun actionEnterPin1(type: PinAction = PinAction.ENTER_PIN1, signingData: SigningData? = null):
            NavDirections = NavHomeDirections.actionEnterPin1(type, signingData)

    fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
            NavHomeDirections.actionShowDashboard(source)

    fun actionShowLocked(): NavDirections = NavHomeDirections.actionShowLocked()

    fun actionShowIntro(): NavDirections = NavHomeDirections.actionShowIntro()

    fun actionStartBoarding(): NavDirections = NavHomeDirections.actionStartBoarding()

    fun actionConfirmEmail(
        code: String,
        token: String,
        email: String? = null,
        actionType: CodeType = CodeType.CONFIRM_CODE
    ): NavDirections = NavHomeDirections.actionConfirmEmail(code, token, email, actionType)

    /**
     * All five values are optional, and each defaults to null when omitted.
     */
    fun actionShowErrorReportDialog(
        email: String? = null,
        deviceId: String? = null,
        deviceUuid: String? = null,
        userId: String? = null,
        quasazoIdUuid: String? = null
    ): NavDirections = NavHomeDirections.actionShowErrorReportDialog(email, deviceId, deviceUuid, userId, quasazoIdUuid)

    fun actionShowUpdateRequired(): NavDirections = NavHomeDirections.actionShowUpdateRequired()
  }

  /**
   * As a data class, two ActionViewSpace values with the same spaceId and filter compare equal and
   * share a hash code.
   */
  private data class ActionViewSpace(
    val spaceId: String,
    val filter: ContainerFilterType = ContainerFilterType.ALL
  ) : NavDirections {
    override val actionId: Int = R.id.action_view_space

    /**
     * The getter builds a new Bundle on each access, so changes to a returned Bundle do not carry
     * over to later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("spaceId", this.spaceId)
        // The Parcelable form is tried first, then Serializable. If ContainerFilterType is
        // neither, "filter" is simply left out of the Bundle and no error is raised.
        if (Parcelable::class.java.isAssignableFrom(ContainerFilterType::class.java)) {
          result.putParcelable("filter", this.filter as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ContainerFilterType::class.java)) {
          result.putSerializable("filter", this.filter as Serializable)
        }
        return result
      }
  }

  /**
   * Holds the arguments for the external-signature action, with the same defaults as
   * navigateToExternalSignatureActivity.
   */
  private data class NavigateToExternalSignatureActivity(
    val signingSessionId: String,
    val containerId: String,
    val provider: SkProvider,
    val code: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.navigate_to_external_signature_activity

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("signingSessionId", this.signingSessionId)
        result.putString("containerId", this.containerId)
        // If SkProvider is neither Parcelable nor Serializable, UnsupportedOperationException is
        // thrown when arguments is read, not when the direction is constructed.
        if (Parcelable::class.java.isAssignableFrom(SkProvider::class.java)) {
          result.putParcelable("provider", this.provider as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SkProvider::class.java)) {
          result.putSerializable("provider", this.provider as Serializable)
        } else {
          throw UnsupportedOperationException(SkProvider::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The code key is written even when the value is null, so the receiving side always finds
        // it present.
        result.putString("code", this.code)
        return result
      }
  }
}
