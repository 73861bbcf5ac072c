/*
 * Exposes the navigation actions reachable from the initial graph. Each factory forwards its
 * arguments unchanged to NavMainDirections, so the action ids and bundles match those built from
 * the home graph. The private constructor leaves the companion as the only entry point.
 */
package io.quasazo.agrelloid.android

import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.ui.fragment.CodeType
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction

class NavInitialDirections private constructor() {
    companion object {
        fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
            NavMainDirections.actionShowDashboard(source)

        fun actionShowLocked(): NavDirections = NavMainDirections.actionShowLocked()

        /**
         * Unlike NavHomeDirections.actionCreatePins, this takes only the pin action type and
         * offers no way to pass signing data.
         */
        fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS): NavDirections =
            NavMainDirections.actionCreatePins(type)

        fun actionShowIntro(): NavDirections = NavMainDirections.actionShowIntro()

        fun actionStartBoarding(): NavDirections = NavMainDirections.actionStartBoarding()

        fun actionConfirmEmail(
            code: String,
            token: String,
            email: String? = null,
            actionType: CodeType = CodeType.CONFIRM_CODE
        ): NavDirections = NavMainDirections.actionConfirmEmail(code, token, email, actionType)

        /**
         * These five nullable String identifiers are forwarded by position, so they must stay in
         * the same order as NavMainDirections expects.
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
