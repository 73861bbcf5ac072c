/*
 * Builds the navigation actions available from the home graph, each pairing an action id with a
 * Bundle of arguments for the destination. Actions that take arguments are private data classes
 * whose arguments getter builds the Bundle. Argument-free actions use ActionOnlyNavDirections.
 * Destinations shared with other graphs forward to NavMainDirections, so the ids and bundles match
 * those built there. Callers reach all of them through the companion, since the private
 * constructor allows no instances.
 */
package io.quasazo.agrelloid.android

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.ui.fragment.CodeType
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction
import java.io.Serializable

class NavHomeDirections private constructor() {
    /**
     * As a data class, two ActionViewDocument values with the same container, URI and token
     * compare equal.
     */
    private data class ActionViewDocument(
        val containerId: String,
        val fileUri: Uri? = null,
        val shareToken: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_view_document

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, and its keys must match the
                // argument names the destination reads.
                val result = Bundle()
                result.putString("containerId", this.containerId)
                // android.net.Uri implements Parcelable, so this branch is the one taken. A null
                // fileUri is stored as a null value under "fileUri" rather than left out.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putParcelable("fileUri", this.fileUri as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putSerializable("fileUri", this.fileUri as Serializable?)
                }

                // A null shareToken is likewise written as a null entry, so the key is always
                // present.
                result.putString("shareToken", this.shareToken)
                return result
            }
    }

    /**
     * Without explicit arguments, this action asks the pin screen for PinAction.SECURE_KEYS with
     * no signing data.
     */
    private data class ActionCreatePins(
        val type: PinAction = PinAction.SECURE_KEYS,
        val signingData: SigningData? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_create_pins

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // If PinAction were neither Parcelable nor Serializable, neither branch runs and
                // "type" is left out of the bundle without any error.
                if (Parcelable::class.java.isAssignableFrom(PinAction::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PinAction::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                }

                // signingData is cast with a nullable type because it defaults to null; the null
                // is stored under "signingData".
                if (Parcelable::class.java.isAssignableFrom(SigningData::class.java)) {
                    result.putParcelable("signingData", this.signingData as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SigningData::class.java)) {
                    result.putSerializable("signingData", this.signingData as Serializable?)
                }

                return result
            }
    }

    private data class ActionCreateSignature(val skippable: Boolean) : NavDirections {
        override val actionId: Int = R.id.action_create_signature

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The bundle always holds exactly this one boolean key.
                result.putBoolean("skippable", this.skippable)
                return result
            }
    }

    private data class ActionCreateDocumentFromFile(
        val fileUri: Uri,
        val containerId: String? = null,
        val shareToken: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_create_document_from_file

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // fileUri is non-null here, so it is cast without the nullable marker.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putParcelable("fileUri", this.fileUri as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putSerializable("fileUri", this.fileUri as Serializable)
                } else {
                    // Unlike the other actions, this one throws when the URI type fits neither
                    // Bundle form, instead of omitting the key.
                    throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putString("containerId", this.containerId)
                result.putString("shareToken", this.shareToken)
                return result
            }
    }

    /**
     * This has the same argument layout as ActionCreatePins, but it defaults to
     * PinAction.ENTER_PIN1 and navigates through R.id.action_enter_pin1.
     */
    private data class ActionEnterPin1(
        val type: PinAction = PinAction.ENTER_PIN1,
        val signingData: SigningData? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_enter_pin1

        override val arguments: Bundle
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
         * The default values here mirror the defaults of the matching data class, so omitting an
         * argument gives the same bundle either way.
         */
        fun actionViewDocument(
            containerId: String,
            fileUri: Uri? = null,
            shareToken: String? = null
        ): NavDirections = ActionViewDocument(containerId, fileUri, shareToken)

        fun actionCreatePins(
            type: PinAction = PinAction.SECURE_KEYS,
            signingData: SigningData? = null
        ): NavDirections = ActionCreatePins(type, signingData)

        /**
         * ActionOnlyNavDirections carries only the action id, so the destination receives an empty
         * argument bundle.
         */
        fun actionBackup(): NavDirections = ActionOnlyNavDirections(R.id.action_backup)

        fun actionStartKyc(): NavDirections = ActionOnlyNavDirections(R.id.action_start_kyc)

        fun actionCreateSignature(skippable: Boolean): NavDirections =
            ActionCreateSignature(skippable)

        fun actionCreateDocumentFromFile(
            fileUri: Uri,
            containerId: String? = null,
            shareToken: String? = null
        ): NavDirections = ActionCreateDocumentFromFile(fileUri, containerId, shareToken)

        fun actionEnterPin1(
            type: PinAction = PinAction.ENTER_PIN1,
            signingData: SigningData? = null
        ): NavDirections = ActionEnterPin1(type, signingData)

        /**
         * This passes HomeSource.DEFAULT when no source is given.
         */
        fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
            NavMainDirections.actionShowDashboard(source)

        fun actionShowLocked(): NavDirections = NavMainDirections.actionShowLocked()

        fun actionShowIntro(): NavDirections = NavMainDirections.actionShowIntro()

        fun actionStartBoarding(): NavDirections = NavMainDirections.actionStartBoarding()

        fun actionConfirmEmail(
            code: String,
            token: String,
            email: String? = null,
            actionType: CodeType = CodeType.CONFIRM_CODE
        ): NavDirections = NavMainDirections.actionConfirmEmail(code, token, email, actionType)

        /**
         * All five identifiers are nullable Strings passed by position, so reordering them here
         * would send values under the wrong keys without a compile error.
         */
        fun actionShowErrorReportDialog(
            email: String? = null,
            deviceId: String? = null,
            deviceUuid: String? = null,
            userId: String? = null,
            quasazoIdUuid: String? = null
        ): NavDirections = NavMainDirections.actionShowErrorReportDialog(
            email,
            deviceId,
            deviceUuid,
            userId,
            quasazoIdUuid
        )

        fun actionShowUpdateRequired(): NavDirections = NavMainDirections.actionShowUpdateRequired()
    }
}
