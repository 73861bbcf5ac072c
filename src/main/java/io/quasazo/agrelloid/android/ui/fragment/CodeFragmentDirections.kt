/*
 * Builds the navigation directions that leave the code screen. Three private data classes pair an
 * action id with a Bundle of arguments, and the companion object is the only way to create them,
 * handing each back as a plain NavDirections. The other companion builders forward to
 * NavBoardingDirections with their arguments and defaults unchanged, so callers reach both sets of
 * actions from one place. A caller passes the result to the navigation controller, which reads
 * actionId and then arguments.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavBoardingDirections
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the only entry point, since no instance
 * of the outer class can be made.
 */
class CodeFragmentDirections private constructor() {
    /**
     * Being a data class, two of these with the same token and identifier compare equal.
     */
    private data class ActionCodeFragmentOnRecoveryAttemptAuthenticated(
        val accessToken: String,
        val identifier: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_code_fragment_on_recovery_attempt_authenticated

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, so changes made to one
                // returned Bundle do not reach later reads.
                val result = Bundle()
                result.putString("accessToken", this.accessToken)
                result.putString("identifier", this.identifier)
                return result
            }
    }

    private data class ActionCodeFragmentOnQuasazoIdConnected(
        val source: HomeSource = HomeSource.CONNECT
    ) : NavDirections {
        override val actionId: Int = R.id.action_code_fragment_on_quasazo_id_connected

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test is on the HomeSource class, not on the value, so every call takes the
                // same branch. Parcelable wins when the type is both.
                if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java)) {
                    result.putParcelable("source", this.source as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
                    result.putSerializable("source", this.source as Serializable)
                }
                return result
            }
    }

    /**
     * Same shape as the connected action, but the default is NEW_USER, so a caller that omits the
     * source gets NEW_USER under the key source.
     */
    private data class ActionCodeFragmentOnQuasazoIdCreated(
        val source: HomeSource = HomeSource.NEW_USER
    ) : NavDirections {
        override val actionId: Int = R.id.action_code_fragment_on_quasazo_id_created

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java)) {
                    result.putParcelable("source", this.source as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
                    result.putSerializable("source", this.source as Serializable)
                }
                return result
            }
    }

    companion object {
        public fun actionCodeFragmentOnRecoveryAttemptAuthenticated(accessToken: String,
                identifier: String): NavDirections =
                ActionCodeFragmentOnRecoveryAttemptAuthenticated(accessToken, identifier)

        public fun actionCodeFragmentOnQuasazoIdConnected(source: HomeSource = HomeSource.CONNECT):
                NavDirections = ActionCodeFragmentOnQuasazoIdConnected(source)

        public fun actionCodeFragmentOnQuasazoIdCreated(source: HomeSource = HomeSource.NEW_USER):
                NavDirections = ActionCodeFragmentOnQuasazoIdCreated(source)

        /**
         * This action carries only its id, and ActionOnlyNavDirections supplies an empty argument
         * Bundle.
         */
        public fun actionScanCode(): NavDirections = ActionOnlyNavDirections(R.id.action_scan_code)

        /**
         * The default here is DEFAULT, unlike the CONNECT and NEW_USER defaults of the two actions
         * above.
         */
        public fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT):
                NavDirections = NavBoardingDirections.actionShowDashboard(source)

        public fun actionShowLocked(): NavDirections = NavBoardingDirections.actionShowLocked()

        public fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS):
                NavDirections = NavBoardingDirections.actionCreatePins(type)

        public fun actionShowIntro(): NavDirections = NavBoardingDirections.actionShowIntro()

        public fun actionStartBoarding(): NavDirections = NavBoardingDirections.actionStartBoarding()

        /**
         * Only code and token are required. Leaving out email and actionType passes null and
         * CONFIRM_CODE on to NavBoardingDirections.
         */
        public fun actionConfirmEmail(
            code: String,
            token: String,
            email: String? = null,
            actionType: CodeType = CodeType.CONFIRM_CODE
        ): NavDirections = NavBoardingDirections.actionConfirmEmail(code, token,
                email, actionType)

        public fun actionShowErrorReportDialog(
            email: String? = null,
            deviceId: String? = null,
            deviceUuid: String? = null,
            userId: String? = null,
            quasazoIdUuid: String? = null
        ): NavDirections = NavBoardingDirections.actionShowErrorReportDialog(email, deviceId,
                deviceUuid, userId, quasazoIdUuid)

        public fun actionShowUpdateRequired(): NavDirections =
                NavBoardingDirections.actionShowUpdateRequired()
    }
}
