/*
 * Exposes the global navigation actions under the signature screen's name, so code on this screen
 * can navigate with them. Each function passes its arguments unchanged to the matching
 * NavHomeDirections function and returns the NavDirections it builds. Defaults for optional
 * parameters are filled in here, so NavHomeDirections always receives every argument explicitly.
 * The private constructor means only the companion's functions are used.
 */
package io.quasazo.agrelloid.android.ui.signature

import android.net.Uri
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavHomeDirections
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.ui.fragment.CodeType
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction

class SignatureActivityDirections private constructor() {
  companion object {
    fun actionViewDocument(
      containerId: String,
      fileUri: Uri? = null,
      shareToken: String? = null
    ): NavDirections = NavHomeDirections.actionViewDocument(containerId, fileUri, shareToken)

    /**
     * With no arguments, this sends PinAction.SECURE_KEYS and null signing data; actionEnterPin1
     * differs only in defaulting to PinAction.ENTER_PIN1.
     */
    fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS, signingData: SigningData? =
        null): NavDirections = NavHomeDirections.actionCreatePins(type, signingData)

    fun actionBackup(): NavDirections = NavHomeDirections.actionBackup()

    fun actionStartKyc(): NavDirections = NavHomeDirections.actionStartKyc()

    /**
     * skippable has no default, so every caller must choose whether the signature step may be
     * skipped.
     */
    fun actionCreateSignature(skippable: Boolean): NavDirections = NavHomeDirections.actionCreateSignature(skippable)

    /**
     * Here fileUri is required and containerId optional, the reverse of actionViewDocument.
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

    /**
     * code and token are required; when actionType is omitted, the call uses
     * CodeType.CONFIRM_CODE.
     */
    fun actionConfirmEmail(
      code: String,
      token: String,
      email: String? = null,
      actionType: CodeType = CodeType.CONFIRM_CODE
    ): NavDirections = NavHomeDirections.actionConfirmEmail(code, token, email, actionType)

    /**
     * Every identifier defaults to null, so actionShowErrorReportDialog() with no arguments builds
     * the action with no details.
     */
    fun actionShowErrorReportDialog(
      email: String? = null,
      deviceId: String? = null,
      deviceUuid: String? = null,
      userId: String? = null,
      quasazoIdUuid: String? = null
    ): NavDirections = NavHomeDirections.actionShowErrorReportDialog(email, deviceId,
        deviceUuid, userId, quasazoIdUuid)

    fun actionShowUpdateRequired(): NavDirections = NavHomeDirections.actionShowUpdateRequired()
  }
}
