/*
 * Builds navigation requests for the invitations screen, each a NavDirections value that pairs a
 * navigation action id with a Bundle of arguments. The two actions specific to this screen are
 * private data classes that assemble their Bundle on each read of arguments. The other factories
 * pass their parameters unchanged to NavHomeDirections and return its result. Callers reach all of
 * them through the companion object, because the outer class cannot be constructed. Bundle keys
 * must match the argument names the destination reads, so renaming a key here breaks the lookup
 * there.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.invitations

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavHomeDirections
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.ui.fragment.CodeType
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction
import java.io.Serializable

class InvitationsFragmentDirections private constructor() {
    /**
     * As a data class, two instances with the same shareToken and spaceId compare equal and share
     * a hash code.
     */
    private data class ActionViewSharedSpace(
        val shareToken: String,
        val spaceId: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_view_shared_space
        /**
         * A new Bundle is built on every access, so a caller that edits the returned Bundle does
         * not change later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("shareToken", this.shareToken)
                // A null spaceId is still stored under its key, so the destination sees an
                // explicit null rather than a missing argument.
                result.putString("spaceId", this.spaceId)
                return result
            }
    }

    private data class ActionViewSharedContainer(
            val shareToken: String,
            val containerId: String? = null,
            val fileUri: Uri? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_view_shared_container
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("shareToken", this.shareToken)
                result.putString("containerId", this.containerId)
                // The check picks the Bundle method by the type of Uri; a null fileUri is cast to
                // a nullable Parcelable and stored as null under the fileUri key.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putParcelable("fileUri", this.fileUri as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putSerializable("fileUri", this.fileUri as Serializable?)
                }
                return result
            }
    }

    companion object {
        /**
         * Only shareToken is required; calling actionViewSharedSpace("t") yields arguments
         * shareToken="t" and spaceId=null.
         */
        fun actionViewSharedSpace(
            shareToken: String,
            spaceId: String? = null
        ): NavDirections = ActionViewSharedSpace(shareToken, spaceId)

        fun actionViewSharedContainer(
                shareToken: String,
                containerId: String? = null,
                fileUri: Uri? = null
        ): NavDirections = ActionViewSharedContainer(shareToken, containerId, fileUri)

        /**
         * From here on, each factory forwards its arguments in the same order to the like-named
         * NavHomeDirections function, so the defaults declared here apply before that call.
         */
        fun actionViewDocument(
                containerId: String,
                fileUri: Uri? = null,
                shareToken: String? = null
        ): NavDirections =
                NavHomeDirections.actionViewDocument(containerId, fileUri, shareToken)

        /**
         * Defaults to SECURE_KEYS, while actionEnterPin1 defaults to ENTER_PIN1; both pass the
         * chosen PinAction on through the same type parameter.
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

        fun actionEnterPin1(
                type: PinAction = PinAction.ENTER_PIN1,
                signingData: SigningData? = null
        ): NavDirections = NavHomeDirections.actionEnterPin1(type, signingData)

        fun actionShowDashboard(
                source: HomeSource = HomeSource.DEFAULT
        ): NavDirections = NavHomeDirections.actionShowDashboard(source)

        fun actionShowLocked(): NavDirections = NavHomeDirections.actionShowLocked()

        fun actionShowIntro(): NavDirections = NavHomeDirections.actionShowIntro()

        fun actionStartBoarding(): NavDirections = NavHomeDirections.actionStartBoarding()

        /**
         * code and token are required, and actionType falls back to CONFIRM_CODE unless a caller
         * gives another CodeType.
         */
        fun actionConfirmEmail(
                code: String,
                token: String,
                email: String? = null,
                actionType: CodeType = CodeType.CONFIRM_CODE
        ): NavDirections = NavHomeDirections.actionConfirmEmail(code, token, email, actionType)

        /**
         * Every field is optional, so a call with no arguments passes five nulls on.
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
