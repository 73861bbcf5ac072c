/*
 * Offers this screen's navigation actions by forwarding each one, with the same arguments, to the
 * shared NavHomeDirections, so callers get a NavDirections object for a global action. The private
 * constructor leaves the companion object as the only way in. Optional arguments carry defaults
 * here. For example, actionShowDashboard() with no argument passes HomeSource.DEFAULT.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

import android.net.Uri
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavHomeDirections
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.ui.fragment.CodeType
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction

class DeleteAccountFragmentDirections private constructor() {
  companion object {
    /**
     * Only the container id is required, and fileUri and shareToken stay null unless given.
     */
    fun actionViewDocument(
      containerId: String,
      fileUri: Uri? = null,
      shareToken: String? = null,
    ): NavDirections =
        NavHomeDirections.actionViewDocument(containerId, fileUri, shareToken)

    /**
     * Defaults to PinAction.SECURE_KEYS, whereas actionEnterPin1 below defaults to
     * PinAction.ENTER_PIN1. SigningData is null in both unless supplied.
     */
    fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS,
        signingData: SigningData? = null): NavDirections =
        NavHomeDirections.actionCreatePins(type, signingData)

    fun actionBackup(): NavDirections = NavHomeDirections.actionBackup()

    fun actionStartKyc(): NavDirections = NavHomeDirections.actionStartKyc()

    fun actionCreateSignature(skippable: Boolean): NavDirections =
        NavHomeDirections.actionCreateSignature(skippable)

    /**
     * Here fileUri is required and the container id is optional, the reverse of
     * actionViewDocument.
     */
    fun actionCreateDocumentFromFile(
      fileUri: Uri,
      containerId: String? = null,
      shareToken: String? = null,
    ): NavDirections =
        NavHomeDirections.actionCreateDocumentFromFile(fileUri, containerId, shareToken)

    fun actionEnterPin1(type: PinAction = PinAction.ENTER_PIN1,
        signingData: SigningData? = null): NavDirections =
        NavHomeDirections.actionEnterPin1(type, signingData)

    fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
        NavHomeDirections.actionShowDashboard(source)

    fun actionShowLocked(): NavDirections = NavHomeDirections.actionShowLocked()

    fun actionShowIntro(): NavDirections = NavHomeDirections.actionShowIntro()

    fun actionStartBoarding(): NavDirections = NavHomeDirections.actionStartBoarding()

    /**
     * Code and token are required. Without the other arguments, the action gets a null email and
     * CodeType.CONFIRM_CODE.
     */
    fun actionConfirmEmail(
      code: String,
      token: String,
      email: String? = null,
      actionType: CodeType = CodeType.CONFIRM_CODE,
    ): NavDirections = NavHomeDirections.actionConfirmEmail(code, token, email, actionType)

    /**
     * Every identifier is optional, so the dialog can be opened with any subset of them, down to
     * none at all.
     */
    fun actionShowErrorReportDialog(
      email: String? = null,
      deviceId: String? = null,
      deviceUuid: String? = null,
      userId: String? = null,
      quasazoIdUuid: String? = null,
    ): NavDirections = NavHomeDirections.actionShowErrorReportDialog(email, deviceId,
        deviceUuid, userId, quasazoIdUuid)

    fun actionShowUpdateRequired(): NavDirections = NavHomeDirections.actionShowUpdateRequired()
  }
}
