/*
 * Builds NavDirections for the navigation actions reachable from the account identity screen.
 * Almost every companion factory forwards its arguments by name to the matching NavHomeDirections
 * factory, so defaults such as null URIs or tokens pass through unchanged. Only the
 * update-signature action is built locally, as a private data class that ties
 * R.id.action_update_signature to a Bundle holding the skippable flag. The class itself cannot be
 * constructed, so callers go through the companion functions.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavDirections

import io.quasazo.agrelloid.android.NavHomeDirections
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.ui.fragment.CodeType
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction

/**
 * The private constructor leaves the companion factories as the only way to get directions from
 * this class.
 */
class AccountIdentityFragmentDirections private constructor() {
    /**
     * As a data class, two instances with the same skippable value are equal and hash alike.
     */
    private data class ActionUpdateSignature(val skippable: Boolean) : NavDirections {
        override val actionId = R.id.action_update_signature

        /**
         * A fresh Bundle is built on every read, holding the flag under the key skippable, which
         * the destination has to read back by that same name.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("skippable", this.skippable)
                return result
            }
    }

    companion object {
        /**
         * Named arguments keep the forwarding matched by name rather than by position; a call with
         * only containerId passes null for both fileUri and shareToken.
         */
        fun actionViewDocument(containerId: String, fileUri: Uri? = null,
                shareToken: String? = null): NavDirections =
                NavHomeDirections.actionViewDocument(containerId =
                containerId, fileUri = fileUri, shareToken = shareToken)

        fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS,
                signingData: SigningData? = null): NavDirections =
                NavHomeDirections.actionCreatePins(type =
                type, signingData = signingData)

        fun actionBackup(): NavDirections = NavHomeDirections.actionBackup()

        fun actionStartKyc(): NavDirections = NavHomeDirections.actionStartKyc()

        /**
         * Unlike actionUpdateSignature below, this uses the shared NavHomeDirections action rather
         * than an action id local to this screen.
         */
        fun actionCreateSignature(skippable: Boolean): NavDirections =
                NavHomeDirections.actionCreateSignature(skippable)

        fun
                actionCreateDocumentFromFile(fileUri: Uri,
                containerId: String? = null, shareToken: String? = null): NavDirections =
                NavHomeDirections.actionCreateDocumentFromFile(fileUri =
                fileUri, containerId = containerId, shareToken = shareToken)

        fun actionEnterPin1(type: PinAction = PinAction.ENTER_PIN1,
                signingData: SigningData? = null): NavDirections =
                NavHomeDirections.actionEnterPin1(type =
                type, signingData = signingData)

        fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
                NavHomeDirections.actionShowDashboard(source = source)

        fun actionShowLocked(): NavDirections = NavHomeDirections.actionShowLocked()

        fun actionShowIntro(): NavDirections = NavHomeDirections.actionShowIntro()

        fun actionStartBoarding(): NavDirections = NavHomeDirections.actionStartBoarding()

        fun
                actionConfirmEmail(code: String, token: String, email: String? = null,
                actionType: CodeType = CodeType.CONFIRM_CODE): NavDirections =
                NavHomeDirections.actionConfirmEmail(code = code, token =
                token, email = email, actionType = actionType)

        fun
                actionShowErrorReportDialog(email: String? = null, deviceId: String? = null,
                deviceUuid: String? = null, userId: String? = null,
                quasazoIdUuid: String? = null): NavDirections =
                NavHomeDirections.actionShowErrorReportDialog(email =
                email, deviceId = deviceId, deviceUuid = deviceUuid, userId = userId,
                quasazoIdUuid = quasazoIdUuid)

        fun actionShowUpdateRequired(): NavDirections = NavHomeDirections.actionShowUpdateRequired()

        fun actionUpdateSignature(skippable: Boolean): NavDirections =
                ActionUpdateSignature(skippable)
    }
}
