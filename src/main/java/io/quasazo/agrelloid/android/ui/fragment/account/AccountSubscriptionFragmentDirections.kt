/*
 * Supplies NavDirections factories for moving away from a screen, and each one forwards its
 * arguments unchanged, in order, to NavHomeDirections. No action or argument Bundle is built here,
 * so the action ids and argument keys for these moves come from the shared home graph.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

import android.net.Uri

import androidx.navigation.NavDirections

import io.quasazo.agrelloid.android.NavHomeDirections
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.ui.fragment.CodeType
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction

/**
 * Private constructor: nothing creates an instance, and callers reach the factories through the
 * companion.
 */
class AccountSubscriptionFragmentDirections private constructor() {
    companion object {
        /**
         * containerId is required while the file and share token are optional; the defaults here
         * are applied before forwarding.
         */
        fun actionViewDocument(
            containerId: String,
            fileUri: Uri? = null,
            shareToken: String? = null
        ): NavDirections = NavHomeDirections.actionViewDocument(containerId, fileUri, shareToken)

        /**
         * With no arguments this requests PinAction.SECURE_KEYS with no signing data.
         */
        fun actionCreatePins(
            type: PinAction = PinAction.SECURE_KEYS,
            signingData: SigningData? = null
        ): NavDirections = NavHomeDirections.actionCreatePins(type, signingData)

        fun actionBackup(): NavDirections = NavHomeDirections.actionBackup()

        fun actionStartKyc(): NavDirections = NavHomeDirections.actionStartKyc()

        fun actionCreateSignature(skippable: Boolean): NavDirections =
            NavHomeDirections.actionCreateSignature(skippable)

        fun actionCreateDocumentFromFile(
            fileUri: Uri,
            containerId: String? = null,
            shareToken: String? = null
        ): NavDirections =
            NavHomeDirections.actionCreateDocumentFromFile(fileUri, containerId, shareToken)

        /**
         * Defaults to PinAction.ENTER_PIN1, so actionEnterPin1() and
         * actionEnterPin1(PinAction.ENTER_PIN1, null) make the same call.
         */
        fun actionEnterPin1(
            type: PinAction = PinAction.ENTER_PIN1,
            signingData: SigningData? = null
        ): NavDirections = NavHomeDirections.actionEnterPin1(type, signingData)

        fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
            NavHomeDirections.actionShowDashboard(source)

        fun actionShowLocked(): NavDirections = NavHomeDirections.actionShowLocked()

        fun actionShowIntro(): NavDirections = NavHomeDirections.actionShowIntro()

        fun actionStartBoarding(): NavDirections = NavHomeDirections.actionStartBoarding()

        /**
         * code and token are required; omitting actionType sends CodeType.CONFIRM_CODE.
         */
        fun actionConfirmEmail(
            code: String,
            token: String,
            email: String? = null,
            actionType: CodeType = CodeType.CONFIRM_CODE
        ): NavDirections = NavHomeDirections.actionConfirmEmail(code, token, email, actionType)

        /**
         * Each of the five strings may be null; they are passed by position, so their order must
         * match NavHomeDirections.actionShowErrorReportDialog.
         */
        fun actionShowErrorReportDialog(
            email: String? = null,
            deviceId: String? = null,
            deviceUuid: String? = null,
            userId: String? = null,
            quasazoIdUuid: String? = null
        ): NavDirections =
            NavHomeDirections.actionShowErrorReportDialog(
                email,
                deviceId,
                deviceUuid,
                userId,
                quasazoIdUuid
            )

        fun actionShowUpdateRequired(): NavDirections = NavHomeDirections.actionShowUpdateRequired()
    }
}
