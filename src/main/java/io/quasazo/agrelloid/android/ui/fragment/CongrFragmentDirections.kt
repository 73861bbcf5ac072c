/*
 * Navigation actions for this fragment, each built by forwarding its arguments unchanged to the
 * matching NavHomeDirections factory and returning that result as NavDirections. The defaults
 * declared here are always passed on explicitly, so they decide what a caller gets when it leaves
 * an argument out.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.net.Uri
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavHomeDirections
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction

/**
 * The private constructor blocks instantiation, so these actions are reached only through the
 * companion object.
 */
class CongrFragmentDirections private constructor() {
  companion object {
    fun actionViewDocument(
      containerId: String,
      fileUri: Uri? = null,
      shareToken: String? = null,
    ): NavDirections = NavHomeDirections.actionViewDocument(containerId, fileUri, shareToken)

    /**
     * Calling this with no arguments forwards PinAction.SECURE_KEYS and a null signingData.
     */
    fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS, signingData: SigningData? =
        null): NavDirections = NavHomeDirections.actionCreatePins(type, signingData)

    fun actionBackup(): NavDirections = NavHomeDirections.actionBackup()

    fun actionStartKyc(): NavDirections = NavHomeDirections.actionStartKyc()

    /**
     * skippable has no default, so every caller must choose it.
     */
    fun actionCreateSignature(skippable: Boolean): NavDirections =
        NavHomeDirections.actionCreateSignature(skippable)

    /**
     * fileUri is required here, while containerId and shareToken default to null.
     */
    fun actionCreateDocumentFromFile(
      fileUri: Uri,
      containerId: String? = null,
      shareToken: String? = null,
    ): NavDirections = NavHomeDirections.actionCreateDocumentFromFile(fileUri, containerId,
        shareToken)

    /**
     * The default here is PinAction.ENTER_PIN1, not the SECURE_KEYS default used by
     * actionCreatePins.
     */
    fun actionEnterPin1(type: PinAction = PinAction.ENTER_PIN1, signingData: SigningData? = null):
        NavDirections = NavHomeDirections.actionEnterPin1(type, signingData)

    fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
        NavHomeDirections.actionShowDashboard(source)

    fun actionShowLocked(): NavDirections = NavHomeDirections.actionShowLocked()

    fun actionShowIntro(): NavDirections = NavHomeDirections.actionShowIntro()

    fun actionStartBoarding(): NavDirections = NavHomeDirections.actionStartBoarding()

    /**
     * code and token must be supplied, email defaults to null and actionType to
     * CodeType.CONFIRM_CODE.
     */
    fun actionConfirmEmail(
      code: String,
      token: String,
      email: String? = null,
      actionType: CodeType = CodeType.CONFIRM_CODE,
    ): NavDirections = NavHomeDirections.actionConfirmEmail(code, token, email, actionType)

    /**
     * All five identifiers are optional, and any one left out is forwarded as null.
     */
    fun actionShowErrorReportDialog(
      email: String? = null,
      deviceId: String? = null,
      deviceUuid: String? = null,
      userId: String? = null,
      quasazoIdUuid: String? = null,
    ): NavDirections = NavHomeDirections.actionShowErrorReportDialog(email, deviceId, deviceUuid,
        userId, quasazoIdUuid)

    fun actionShowUpdateRequired(): NavDirections = NavHomeDirections.actionShowUpdateRequired()
  }
}
