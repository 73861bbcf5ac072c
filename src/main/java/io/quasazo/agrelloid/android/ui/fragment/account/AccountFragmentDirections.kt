/*
 * Builds the navigation actions available from the account screen, each returned as a
 * NavDirections value for a NavController to follow. Actions that only move to another screen wrap
 * a resource id in ActionOnlyNavDirections, and the display-name action also packs a HomeSource
 * argument into a Bundle. The remaining functions delegate to NavHomeDirections, so global actions
 * can be reached through this class with the defaults declared here.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavHomeDirections
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.ui.fragment.CodeType
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction
import java.io.Serializable

/**
 * The private constructor prevents instances, so callers use only the companion functions.
 */
class AccountFragmentDirections private constructor() {
    private data class ActionDestinationAccountToDisplayNameFragment(
        val source: HomeSource
    ) : NavDirections {
        /**
         * Builds a fresh Bundle on every read, storing the source under the key "source", which
         * the destination must read back with that same key.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // The check is made on the HomeSource class rather than on the value, so every call
            // takes the same branch.
            if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java)) {
                result.putParcelable("source", this.source as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
                result.putSerializable("source", this.source as Serializable)
            } else {
                // If HomeSource implements neither interface, creating the action still works, and
                // the throw happens only when the arguments are read during navigation.
                throw UnsupportedOperationException(HomeSource::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        /**
         * This id must match an action in the navigation graph, or navigating with these
         * directions fails.
         */
        override val actionId: Int = R.id.action_destination_account_to_displayNameFragment
    }

    companion object {
        /**
         * Actions without arguments carry only their id, so their arguments Bundle is empty.
         */
        fun actionAccountSettings(): NavDirections =
                ActionOnlyNavDirections(R.id.action_account_settings)

        fun actionAccountSubscription(): NavDirections =
                ActionOnlyNavDirections(R.id.action_account_subscription)

        fun actionAccountIdentity(): NavDirections =
                ActionOnlyNavDirections(R.id.action_account_identity)

        fun actionFeedback(): NavDirections = ActionOnlyNavDirections(R.id.action_feedback)

        /**
         * This is the only local action that takes an argument; equality of the returned value
         * depends on source, because the class is a data class.
         */
        fun actionDestinationAccountToDisplayNameFragment(source: HomeSource): NavDirections =
                ActionDestinationAccountToDisplayNameFragment(source)

        /**
         * Passing just containerId sends null for both fileUri and shareToken.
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

        /**
         * Calling with no argument navigates with HomeSource.DEFAULT.
         */
        fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
                NavHomeDirections.actionShowDashboard(source)

        fun actionShowLocked(): NavDirections = NavHomeDirections.actionShowLocked()

        fun actionShowIntro(): NavDirections = NavHomeDirections.actionShowIntro()

        fun actionStartBoarding(): NavDirections = NavHomeDirections.actionStartBoarding()

        /**
         * Without actionType, the confirmation uses CodeType.CONFIRM_CODE.
         */
        fun actionConfirmEmail(
            code: String,
            token: String,
            email: String? = null,
            actionType: CodeType = CodeType.CONFIRM_CODE
        ): NavDirections =
                NavHomeDirections.actionConfirmEmail(code, token, email, actionType)

        /**
         * All five identifiers are optional and are passed on in the same order, so swapping the
         * arguments would mislabel them.
         */
        fun actionShowErrorReportDialog(
            email: String? = null,
            deviceId: String? = null,
            deviceUuid: String? = null,
            userId: String? = null,
            quasazoIdUuid: String? = null
        ): NavDirections = NavHomeDirections.actionShowErrorReportDialog(
                email, deviceId, deviceUuid, userId, quasazoIdUuid)

        fun actionShowUpdateRequired(): NavDirections = NavHomeDirections.actionShowUpdateRequired()
    }
}
