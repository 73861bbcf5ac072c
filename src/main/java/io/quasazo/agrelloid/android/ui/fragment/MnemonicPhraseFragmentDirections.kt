/*
 * Builds the navigation requests that leave this screen, each pairing a navigation action id with
 * an argument Bundle. Two private data classes carry the PIN-entry actions: each holds a PinAction
 * and optional SigningData and packs them into a Bundle whenever its arguments are read. The
 * companion object is the only way to obtain them. Its other functions pass their arguments
 * straight to NavHomeDirections, so shared actions are reached through the same entry point.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavHomeDirections
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction
import java.io.Serializable

/**
 * The private constructor blocks instances; every NavDirections comes from the companion
 * functions.
 */
class MnemonicPhraseFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal type and signingData compare equal and share a hash
   * code.
   */
  private data class ActionDestinationBackupToDestinationEnterPin1(
    val type: PinAction = PinAction.ENTER_PIN1,
    val signingData: SigningData? = null
  ) : NavDirections {
    /**
     * Each instance reports the same fixed action id; only the arguments vary.
     */
    public override val actionId: Int = R.id.action_destination_backup_to_destination_enter_pin1

    public override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read, so changes a caller makes to one result never
        // show up in the next.
        val result = Bundle()
        // The runtime check chooses putParcelable or putSerializable for PinAction. If the class
        // implements neither interface, no "type" key is written at all.
        if (Parcelable::class.java.isAssignableFrom(PinAction::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PinAction::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(SigningData::class.java)) {
          // The cast is to a nullable type, so a null signingData is still stored under
          // "signingData" as a null value rather than being left out.
          result.putParcelable("signingData", this.signingData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SigningData::class.java)) {
          result.putSerializable("signingData", this.signingData as Serializable?)
        }
        return result
      }
  }

  /**
   * Identical to the first class except for its action id and the ENTER_PIN2 default, so a change
   * to the Bundle packing must be made in both.
   */
  private data class ActionDestinationBackupToDestinationEnterPin2(
    val type: PinAction = PinAction.ENTER_PIN2,
    val signingData: SigningData? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_destination_backup_to_destination_enter_pin2

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PinAction::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PinAction::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(SigningData::class.java)) {
          result.putParcelable("signingData", this.signingData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SigningData::class.java)) {
          result.putSerializable("signingData", this.signingData as Serializable?)
        }
        return result
      }
  }

  companion object {
    /**
     * Both PIN actions have defaults for every argument, so a call with no arguments gives
     * ENTER_PIN1 with no signing data.
     */
    public fun actionDestinationBackupToDestinationEnterPin1(type: PinAction = PinAction.ENTER_PIN1, signingData: SigningData? = null): NavDirections =
        ActionDestinationBackupToDestinationEnterPin1(type, signingData)

    public fun actionDestinationBackupToDestinationEnterPin2(type: PinAction = PinAction.ENTER_PIN2, signingData: SigningData? = null): NavDirections =
        ActionDestinationBackupToDestinationEnterPin2(type, signingData)

    /**
     * From here on, each function returns whatever NavHomeDirections builds for the same
     * arguments.
     */
    public fun actionViewDocument(containerId: String, fileUri: Uri? = null, shareToken: String? =
        null): NavDirections = NavHomeDirections.actionViewDocument(containerId, fileUri, shareToken)

    public fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS, signingData: SigningData?
        = null): NavDirections = NavHomeDirections.actionCreatePins(type, signingData)

    public fun actionBackup(): NavDirections = NavHomeDirections.actionBackup()

    public fun actionStartKyc(): NavDirections = NavHomeDirections.actionStartKyc()

    public fun actionCreateSignature(skippable: Boolean): NavDirections =
        NavHomeDirections.actionCreateSignature(skippable)

    public fun actionCreateDocumentFromFile(fileUri: Uri, containerId: String? = null, shareToken:
        String? = null): NavDirections = NavHomeDirections.actionCreateDocumentFromFile(fileUri,
        containerId, shareToken)

    public fun actionEnterPin1(type: PinAction = PinAction.ENTER_PIN1, signingData: SigningData? =
        null): NavDirections = NavHomeDirections.actionEnterPin1(type, signingData)

    public fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
        NavHomeDirections.actionShowDashboard(source)

    public fun actionShowLocked(): NavDirections = NavHomeDirections.actionShowLocked()

    public fun actionShowIntro(): NavDirections = NavHomeDirections.actionShowIntro()

    public fun actionStartBoarding(): NavDirections = NavHomeDirections.actionStartBoarding()

    /**
     * Only code and token are required; email defaults to null and actionType to CONFIRM_CODE.
     */
    public fun actionConfirmEmail(
      code: String,
      token: String,
      email: String? = null,
      actionType: CodeType = CodeType.CONFIRM_CODE
    ): NavDirections = NavHomeDirections.actionConfirmEmail(code, token, email, actionType)

    /**
     * All five identifiers are optional, so the dialog action can be created with none of them.
     */
    public fun actionShowErrorReportDialog(
      email: String? = null,
      deviceId: String? = null,
      deviceUuid: String? = null,
      userId: String? = null,
      quasazoIdUuid: String? = null
    ): NavDirections = NavHomeDirections.actionShowErrorReportDialog(email, deviceId, deviceUuid,
        userId, quasazoIdUuid)

    public fun actionShowUpdateRequired(): NavDirections = NavHomeDirections.actionShowUpdateRequired()
  }
}
