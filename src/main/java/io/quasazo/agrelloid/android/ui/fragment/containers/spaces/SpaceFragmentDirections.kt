/*
 * Lists the navigation actions reachable from the space screen. Each function delegates to the
 * matching global action in NavMainDirections and passes its arguments through unchanged. The
 * private constructor means callers use only the companion functions, which return NavDirections
 * to navigate with.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.spaces

import androidx.navigation.NavDirections

import io.quasazo.agrelloid.android.NavMainDirections
import io.quasazo.agrelloid.android.ui.fragment.CodeType
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction

class SpaceFragmentDirections private constructor() {
    companion object {
        /**
         * Without an argument the dashboard opens with HomeSource.DEFAULT.
         */
        fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
            NavMainDirections.actionShowDashboard(source)

        fun actionShowLocked(): NavDirections = NavMainDirections.actionShowLocked()

        /**
         * PinAction.SECURE_KEYS is used when no type is given.
         */
        fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS): NavDirections =
            NavMainDirections.actionCreatePins(type)

        fun actionShowIntro(): NavDirections = NavMainDirections.actionShowIntro()

        fun actionStartBoarding(): NavDirections = NavMainDirections.actionStartBoarding()

        /**
         * code and token are required; email may be null and actionType falls back to
         * CodeType.CONFIRM_CODE.
         */
        fun actionConfirmEmail(
            code: String,
            token: String,
            email: String? = null,
            actionType: CodeType = CodeType.CONFIRM_CODE
        ): NavDirections = NavMainDirections.actionConfirmEmail(code, token, email, actionType)

        /**
         * Every identifier is optional and forwarded in the same order, so omitted ones reach the
         * dialog as null.
         */
        fun actionShowErrorReportDialog(
            email: String? = null,
            deviceId: String? = null,
            deviceUuid: String? = null,
            userId: String? = null,
            quasazoIdUuid: String? = null
        ): NavDirections =
            NavMainDirections.actionShowErrorReportDialog(email, deviceId, deviceUuid, userId, quasazoIdUuid)

        fun actionShowUpdateRequired(): NavDirections = NavMainDirections.actionShowUpdateRequired()
    }
}
