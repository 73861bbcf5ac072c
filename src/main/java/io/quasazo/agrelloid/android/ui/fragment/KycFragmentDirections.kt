/*
 * Provides the navigation actions reachable from the KYC screen, each a one-line delegate to the
 * matching NavHomeDirections function with its arguments passed through unchanged. The private
 * constructor makes the companion functions the only way in.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.net.Uri
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavHomeDirections
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction

class KycFragmentDirections private constructor() {
  companion object {
    public fun actionViewDocument(
      containerId: String,
      fileUri: Uri? = null,
      shareToken: String? = null,
    ): NavDirections = NavHomeDirections.actionViewDocument(containerId, fileUri, shareToken)

    /**
     * Omitting type requests the SECURE_KEYS pin action, and signingData defaults to null.
     */
    public fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS, signingData: SigningData?
        = null): NavDirections = NavHomeDirections.actionCreatePins(type, signingData)

    public fun actionBackup(): NavDirections = NavHomeDirections.actionBackup()

    public fun actionStartKyc(): NavDirections = NavHomeDirections.actionStartKyc()

    public fun actionCreateSignature(skippable: Boolean): NavDirections =
        NavHomeDirections.actionCreateSignature(skippable)

    /**
     * Here fileUri is required, unlike actionViewDocument, where containerId is required and the
     * file is optional.
     */
    public fun actionCreateDocumentFromFile(
      fileUri: Uri,
      containerId: String? = null,
      shareToken: String? = null,
    ): NavDirections = NavHomeDirections.actionCreateDocumentFromFile(fileUri, containerId,
        shareToken)

    /**
     * Same shape as actionCreatePins; the two differ only in their default type, which here is
     * ENTER_PIN1.
     */
    public fun actionEnterPin1(type: PinAction = PinAction.ENTER_PIN1, signingData: SigningData?
        = null): NavDirections = NavHomeDirections.actionEnterPin1(type, signingData)

    public fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
        NavHomeDirections.actionShowDashboard(source)

    public fun actionShowLocked(): NavDirections = NavHomeDirections.actionShowLocked()

    public fun actionShowIntro(): NavDirections = NavHomeDirections.actionShowIntro()

    public fun actionStartBoarding(): NavDirections = NavHomeDirections.actionStartBoarding()

    /**
     * code and token are required, while email may be null and actionType falls back to
     * CONFIRM_CODE.
     */
    public fun actionConfirmEmail(
      code: String,
      token: String,
      email: String? = null,
      actionType: CodeType = CodeType.CONFIRM_CODE,
    ): NavDirections = NavHomeDirections.actionConfirmEmail(code, token, email, actionType)

    /**
     * Every argument is optional and null by default, so the dialog can be opened with no
     * arguments or with only the known identifiers filled in.
     */
    public fun actionShowErrorReportDialog(
      email: String? = null,
      deviceId: String? = null,
      deviceUuid: String? = null,
      userId: String? = null,
      quasazoIdUuid: String? = null,
    ): NavDirections = NavHomeDirections.actionShowErrorReportDialog(email, deviceId, deviceUuid,
        userId, quasazoIdUuid)

    public fun actionShowUpdateRequired(): NavDirections = NavHomeDirections.actionShowUpdateRequired()
  }
}
