/*
 * Navigation directions for the display-name screen, used only through the companion because the
 * constructor is private. Only the move to the congr screen is defined here, as a private
 * NavDirections that packs a HomeSource into a Bundle. Every other factory forwards its arguments,
 * and any defaults, unchanged to the matching NavHomeDirections call, so callers get the same
 * global actions from this class as from NavHomeDirections.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavHomeDirections
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.ui.fragment.CodeType
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction
import java.io.Serializable

class DisplayNameFragmentDirections private constructor() {
  /**
   * A data class, so two directions built with equal sources compare equal, and the action id is
   * the same for every instance.
   */
  private data class ActionDisplayNameFragmentToCongrFragment(
    val source: HomeSource,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_displayNameFragment_to_congrFragment

    /**
     * A new Bundle is built on each read of this property, and the source is stored under the key
     * "source".
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The branch is chosen by checking the HomeSource class at runtime: Parcelable wins if
        // implemented, otherwise Serializable, which every enum satisfies through java.lang.Enum;
        // a type with neither makes reading the arguments throw.
        if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          throw UnsupportedOperationException(HomeSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionDisplayNameFragmentToCongrFragment(source: HomeSource): NavDirections =
        ActionDisplayNameFragmentToCongrFragment(source)

    /**
     * A null fileUri or shareToken is passed through as null; nothing is resolved here.
     */
    public fun actionViewDocument(
      containerId: String,
      fileUri: Uri? = null,
      shareToken: String? = null,
    ): NavDirections = NavHomeDirections.actionViewDocument(containerId, fileUri, shareToken)

    /**
     * With no arguments this asks NavHomeDirections for the SECURE_KEYS pin flow with no signing
     * data, while actionEnterPin1 defaults to ENTER_PIN1.
     */
    public fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS,
        signingData: SigningData? = null): NavDirections = NavHomeDirections.actionCreatePins(type,
        signingData)

    public fun actionBackup(): NavDirections = NavHomeDirections.actionBackup()

    public fun actionStartKyc(): NavDirections = NavHomeDirections.actionStartKyc()

    public fun actionCreateSignature(skippable: Boolean): NavDirections =
        NavHomeDirections.actionCreateSignature(skippable)

    public fun actionCreateDocumentFromFile(
      fileUri: Uri,
      containerId: String? = null,
      shareToken: String? = null,
    ): NavDirections = NavHomeDirections.actionCreateDocumentFromFile(fileUri, containerId,
        shareToken)

    public fun actionEnterPin1(type: PinAction = PinAction.ENTER_PIN1,
        signingData: SigningData? = null): NavDirections = NavHomeDirections.actionEnterPin1(type,
        signingData)

    public fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
        NavHomeDirections.actionShowDashboard(source)

    public fun actionShowLocked(): NavDirections = NavHomeDirections.actionShowLocked()

    public fun actionShowIntro(): NavDirections = NavHomeDirections.actionShowIntro()

    public fun actionStartBoarding(): NavDirections = NavHomeDirections.actionStartBoarding()

    /**
     * Without an explicit actionType the confirmation is sent as CodeType.CONFIRM_CODE, and email
     * may be omitted.
     */
    public fun actionConfirmEmail(
      code: String,
      token: String,
      email: String? = null,
      actionType: CodeType = CodeType.CONFIRM_CODE,
    ): NavDirections = NavHomeDirections.actionConfirmEmail(code, token, email, actionType)

    public fun actionShowErrorReportDialog(
      email: String? = null,
      deviceId: String? = null,
      deviceUuid: String? = null,
      userId: String? = null,
      quasazoIdUuid: String? = null,
    ): NavDirections = NavHomeDirections.actionShowErrorReportDialog(email, deviceId, deviceUuid,
        userId, quasazoIdUuid)

    public fun actionShowUpdateRequired(): NavDirections =
        NavHomeDirections.actionShowUpdateRequired()
  }
}
