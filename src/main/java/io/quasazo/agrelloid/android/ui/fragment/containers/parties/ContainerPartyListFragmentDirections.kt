/*
 * Exposes the navigation actions reachable from the container party list. Each one delegates to
 * the matching global action in NavHomeDirections with the same arguments, in the same order and
 * with the same defaults.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.parties

import android.net.Uri
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavHomeDirections
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.ui.fragment.CodeType
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction

/**
 * The constructor is private and nothing here calls it, so the class is never instantiated and
 * only its companion functions are used.
 */
class ContainerPartyListFragmentDirections private constructor() {
  companion object {
    /**
     * Only containerId is required; fileUri and shareToken default to null.
     */
    fun actionViewDocument(
      containerId: String,
      fileUri: Uri? = null,
      shareToken: String? = null
    ): NavDirections = NavHomeDirections.actionViewDocument(
      containerId,
      fileUri,
      shareToken
    )

    /**
     * Called without arguments, this opens PIN creation in SECURE_KEYS mode with no signing data.
     */
    fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS,
        signingData: SigningData? = null): NavDirections = NavHomeDirections.actionCreatePins(type,
        signingData)

    fun actionBackup(): NavDirections = NavHomeDirections.actionBackup()

    fun actionStartKyc(): NavDirections = NavHomeDirections.actionStartKyc()

    /**
     * skippable has no default, so every caller must state whether the signature step can be
     * skipped.
     */
    fun actionCreateSignature(skippable: Boolean): NavDirections =
        NavHomeDirections.actionCreateSignature(skippable)

    /**
     * Unlike actionViewDocument, here the file Uri is required and the container id is optional.
     */
    fun actionCreateDocumentFromFile(
      fileUri: Uri,
      containerId: String? = null,
      shareToken: String? = null
    ): NavDirections = NavHomeDirections.actionCreateDocumentFromFile(
      fileUri,
      containerId,
      shareToken
    )

    /**
     * Defaults to ENTER_PIN1; signingData is passed through unchanged when given.
     */
    fun actionEnterPin1(type: PinAction = PinAction.ENTER_PIN1, signingData: SigningData? = null):
        NavDirections = NavHomeDirections.actionEnterPin1(type, signingData)

    /**
     * Uses HomeSource.DEFAULT unless the caller names where the dashboard was opened from.
     */
    fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
        NavHomeDirections.actionShowDashboard(source)

    fun actionShowLocked(): NavDirections = NavHomeDirections.actionShowLocked()

    fun actionShowIntro(): NavDirections = NavHomeDirections.actionShowIntro()

    fun actionStartBoarding(): NavDirections = NavHomeDirections.actionStartBoarding()

    /**
     * code and token are required; email may be null and actionType defaults to CONFIRM_CODE.
     */
    fun actionConfirmEmail(
      code: String,
      token: String,
      email: String? = null,
      actionType: CodeType = CodeType.CONFIRM_CODE
    ): NavDirections = NavHomeDirections.actionConfirmEmail(
      code,
      token,
      email,
      actionType
    )

    /**
     * Every field of the error report is optional and defaults to null.
     */
    fun actionShowErrorReportDialog(
      email: String? = null,
      deviceId: String? = null,
      deviceUuid: String? = null,
      userId: String? = null,
      quasazoIdUuid: String? = null
    ): NavDirections = NavHomeDirections.actionShowErrorReportDialog(
      email,
      deviceId,
      deviceUuid,
      userId,
      quasazoIdUuid
    )

    fun actionShowUpdateRequired(): NavDirections = NavHomeDirections.actionShowUpdateRequired()
  }
}
