/*
 * Builds the NavDirections values handed to navigation to move away from one screen. Three actions
 * belong here: backup and delete carry only an action id, while the report action packs five
 * optional strings into a Bundle. Every other factory forwards its arguments unchanged to
 * NavHomeDirections, so those moves reuse the home graph's shared actions.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

import android.net.Uri
import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.quasazo.agrelloid.android.NavHomeDirections
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.ui.fragment.CodeType
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction

/**
 * The private constructor keeps the class from being instantiated; callers use only the companion
 * factories, each of which returns a new NavDirections.
 */
class AccountSettingsFragmentDirections private constructor() {
    /**
     * As a data class, two instances holding the same five strings are equal; every field defaults
     * to null, so any argument may be absent.
     */
    private data class ActionSettingsReport(
        val email: String? = null,
        val deviceId: String? = null,
        val deviceUuid: String? = null,
        val userId: String? = null,
        val quasazoIdUuid: String? = null
    ) : NavDirections {
        /**
         * Action id that the navigation controller resolves against the current destination's
         * graph, so it has to be declared there.
         */
        override val actionId: Int = R.id.action_settings_report

        /**
         * A getter, so each read builds a new Bundle from the current fields; the keys must match
         * the argument names the destination reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // putString keeps the key even for a null value, so the destination finds every
                // key present, some of them mapped to null.
                result.putString("email", this.email)
                result.putString("deviceId", this.deviceId)
                result.putString("deviceUuid", this.deviceUuid)
                result.putString("userId", this.userId)
                result.putString("quasazoIdUuid", this.quasazoIdUuid)
                return result
            }
    }

    companion object {
        /**
         * ActionOnlyNavDirections carries just the id with an empty arguments Bundle.
         */
        fun actionSettingsBackup(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settings_backup)

        /**
         * Null defaults let a caller name only what it knows, e.g. actionSettingsReport(userId =
         * "42") gives a Bundle whose other four keys map to null.
         */
        fun actionSettingsReport(
            email: String? = null,
            deviceId: String? = null,
            deviceUuid: String? = null,
            userId: String? = null,
            quasazoIdUuid: String? = null
        ): NavDirections = ActionSettingsReport(
                email = email,
                deviceId = deviceId,
                deviceUuid = deviceUuid,
                userId = userId,
                quasazoIdUuid = quasazoIdUuid
            )

        fun actionDeleteAccount(): NavDirections =
            ActionOnlyNavDirections(R.id.action_delete_account)

        /**
         * Defaults written here are applied before forwarding, so callers of this class get these
         * defaults even if NavHomeDirections declares others.
         */
        fun actionViewDocument(
            containerId: String,
            fileUri: Uri? = null,
            shareToken: String? = null
        ): NavDirections = NavHomeDirections.actionViewDocument(containerId, fileUri, shareToken)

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

        fun actionEnterPin1(
            type: PinAction = PinAction.ENTER_PIN1,
            signingData: SigningData? = null
        ): NavDirections = NavHomeDirections.actionEnterPin1(type, signingData)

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
         * Takes the same five optional strings as actionSettingsReport, but routes them through
         * NavHomeDirections instead of R.id.action_settings_report.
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
