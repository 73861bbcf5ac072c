/*
 * Produces the NavDirections objects a caller passes to navigation when leaving the
 * recover-with-mnemonic screen. Callers use only the companion functions, since the private
 * constructor allows no instances. Each shared action passes its parameters unchanged to
 * NavBoardingDirections and keeps the same defaults. The recovered action wraps a HomeSource in a
 * private NavDirections whose bundle is built fresh each time arguments is read.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavBoardingDirections
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction
import java.io.Serializable

/**
 * Navigation actions reachable from the recover screen. Only
 * actionRecoverFragmentOnQuasazoIdRecovered is built here; every other action delegates to
 * NavBoardingDirections so each shared action has a single definition.
 */
class RecoverWithMnemonicFragmentDirections private constructor() {
    /**
     * Equality comes from source alone, so two instances with the same source are equal and share
     * an action id.
     */
    private data class ActionRecoverFragmentOnQuasazoIdRecovered(
        val source: HomeSource = HomeSource.RECOVERY
    ) : NavDirections {
        override val actionId: Int = R.id.action_recover_fragment_on_quasazo_id_recovered

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type test runs each time arguments is read, and Parcelable is tried before
                // Serializable, so a type that is both goes in as Parcelable. If HomeSource is
                // neither, the bundle comes back empty and the destination gets no "source".
                if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java)) {
                    result.putParcelable("source", this.source as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
                    result.putSerializable("source", this.source as Serializable)
                }
                return result
            }
    }

    companion object {
        /**
         * Defaults to HomeSource.DEFAULT, whereas the recovered action below defaults to
         * HomeSource.RECOVERY.
         */
        fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
            NavBoardingDirections.actionShowDashboard(source)

        fun actionShowLocked(): NavDirections = NavBoardingDirections.actionShowLocked()

        fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS): NavDirections =
            NavBoardingDirections.actionCreatePins(type)

        fun actionShowIntro(): NavDirections = NavBoardingDirections.actionShowIntro()

        fun actionStartBoarding(): NavDirections = NavBoardingDirections.actionStartBoarding()

        /**
         * Only code and token are required; email stays null and actionType stays CONFIRM_CODE
         * unless they are given.
         */
        fun actionConfirmEmail(
            code: String,
            token: String,
            email: String? = null,
            actionType: CodeType = CodeType.CONFIRM_CODE
        ): NavDirections = NavBoardingDirections.actionConfirmEmail(code, token, email, actionType)

        fun actionShowErrorReportDialog(
            email: String? = null,
            deviceId: String? = null,
            deviceUuid: String? = null,
            userId: String? = null,
            quasazoIdUuid: String? = null
        ): NavDirections = NavBoardingDirections.actionShowErrorReportDialog(email, deviceId,
                deviceUuid, userId, quasazoIdUuid)

        fun actionShowUpdateRequired(): NavDirections =
                NavBoardingDirections.actionShowUpdateRequired()

        /**
         * Used when the recovery succeeds; calling it with no argument tags the destination with
         * RECOVERY.
         */
        fun actionRecoverFragmentOnQuasazoIdRecovered(
            source: HomeSource = HomeSource.RECOVERY
        ): NavDirections = ActionRecoverFragmentOnQuasazoIdRecovered(source)
    }
}
