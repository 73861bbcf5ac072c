/*
 * Produces the NavDirections a caller uses to leave the device registration screen. Each shared
 * action passes its parameters unchanged to NavInitialDirections and keeps the same defaults. The
 * one local action, actionDeviceRegistrationOnCompleted, is an ActionOnlyNavDirections and carries
 * no arguments.
 */
package io.quasazo.agrelloid.android.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavInitialDirections
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction

class RegisterDeviceFragmentDirections private constructor() {
    companion object {
        /**
         * When no source is given the destination receives HomeSource.DEFAULT.
         */
        fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
            NavInitialDirections.actionShowDashboard(source)

        fun actionShowLocked(): NavDirections = NavInitialDirections.actionShowLocked()

        fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS): NavDirections =
            NavInitialDirections.actionCreatePins(type)

        fun actionShowIntro(): NavDirections = NavInitialDirections.actionShowIntro()

        fun actionStartBoarding(): NavDirections = NavInitialDirections.actionStartBoarding()

        /**
         * Needs code and token; email stays null and actionType stays CONFIRM_CODE unless given.
         */
        fun actionConfirmEmail(
            code: String,
            token: String,
            email: String? = null,
            actionType: CodeType = CodeType.CONFIRM_CODE
        ): NavDirections = NavInitialDirections.actionConfirmEmail(code, token, email, actionType)

        fun actionShowErrorReportDialog(
            email: String? = null,
            deviceId: String? = null,
            deviceUuid: String? = null,
            userId: String? = null,
            quasazoIdUuid: String? = null
        ): NavDirections = NavInitialDirections.actionShowErrorReportDialog(email, deviceId,
                deviceUuid, userId, quasazoIdUuid)

        fun actionShowUpdateRequired(): NavDirections =
                NavInitialDirections.actionShowUpdateRequired()

        /**
         * RegisterDeviceFragment follows this both when the device is already registered at start
         * and after a successful registration, so both paths end at the same destination.
         */
        fun actionDeviceRegistrationOnCompleted(): NavDirections =
                ActionOnlyNavDirections(R.id.action_device_registration_on_completed)
    }
}
