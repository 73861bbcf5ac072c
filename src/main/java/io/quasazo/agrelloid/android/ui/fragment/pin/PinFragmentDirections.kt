/*
 * Lists the navigation actions reachable from the PIN screen, and each one forwards its arguments
 * unchanged to NavHomeDirections. The destinations and the argument packing are therefore defined
 * there, and this class only adds Kotlin default values for omitted arguments.
 */
package io.quasazo.agrelloid.android.ui.fragment.pin

import android.net.Uri
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavHomeDirections
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.ui.fragment.CodeType
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource

/**
 * The private constructor means the class is used only through its companion functions.
 */
class PinFragmentDirections private constructor() {
    companion object {
        fun actionViewDocument(
            containerId: String,
            fileUri: Uri? = null,
            shareToken: String? = null
        ): NavDirections = NavHomeDirections.actionViewDocument(containerId, fileUri, shareToken)

        /**
         * When the caller passes no type, it becomes SECURE_KEYS.
         */
        fun actionCreatePins(
            type: PinAction = PinAction.SECURE_KEYS,
            signingData: SigningData? = null
        ): NavDirections = NavHomeDirections.actionCreatePins(type, signingData)

        fun actionBackup(): NavDirections = NavHomeDirections.actionBackup()

        fun actionStartKyc(): NavDirections = NavHomeDirections.actionStartKyc()

        /**
         * skippable has no default, so every caller must decide it.
         */
        fun actionCreateSignature(skippable: Boolean): NavDirections =
            NavHomeDirections.actionCreateSignature(skippable)

        /**
         * fileUri is required, while containerId and shareToken may be left null.
         */
        fun actionCreateDocumentFromFile(
            fileUri: Uri,
            containerId: String? = null,
            shareToken: String? = null
        ): NavDirections = NavHomeDirections.actionCreateDocumentFromFile(fileUri, containerId, shareToken)

        /**
         * Defaults to ENTER_PIN1, which differs from the SECURE_KEYS default of actionCreatePins,
         * although both take the same argument types.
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
         * code and token are required, and actionType defaults to CONFIRM_CODE when omitted.
         */
        fun actionConfirmEmail(
            code: String,
            token: String,
            email: String? = null,
            actionType: CodeType = CodeType.CONFIRM_CODE
        ): NavDirections = NavHomeDirections.actionConfirmEmail(code, token, email, actionType)

        /**
         * All five values are nullable Strings passed by position, so their order must match the
         * NavHomeDirections parameters exactly. Swapping two of them would not fail to compile.
         */
        fun actionShowErrorReportDialog(
            email: String? = null,
            deviceId: String? = null,
            deviceUuid: String? = null,
            userId: String? = null,
            quasazoIdUuid: String? = null
        ): NavDirections = NavHomeDirections.actionShowErrorReportDialog(
            email,
            deviceId,
            deviceUuid,
            userId,
            quasazoIdUuid
        )

        fun actionShowUpdateRequired(): NavDirections = NavHomeDirections.actionShowUpdateRequired()
    }
}
