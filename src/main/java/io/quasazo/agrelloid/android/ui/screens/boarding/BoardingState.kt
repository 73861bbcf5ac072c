/*
 * Models the boarding flow as a closed set of Parcelable states: three stateless steps, plus code
 * confirmation for registration or recovery, which carries the email, the token and an optional
 * entered code.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding

import android.os.Parcelable
import io.quasazo.agrelloid.android.ui.model.CodeType
import kotlinx.parcelize.Parcelize

sealed class BoardingState {

    @Parcelize object Unregistered : BoardingState(), Parcelable

    @Parcelize object DeviceRegistered : BoardingState(), Parcelable

    @Parcelize object Registered : BoardingState(), Parcelable

    /**
     * Each subclass fixes codeType and overrides code, so the entered code takes part in that data
     * class's equality and copy.
     */
    sealed class CodeConfirm(
        val codeType: CodeType,
        open val code: String? = null
    ) : BoardingState(), Parcelable {

        @Parcelize data class Register(
            val email: String,
            val token: String,
            val expiresAt: Long?,
            override val code: String? = null
        ) : CodeConfirm(CodeType.CONFIRM_CODE)

        @Parcelize data class Recover(
            val email: String,
            val token: String,
            override val code: String? = null
        ) : CodeConfirm(CodeType.RECOVERY_CONFIRM_CODE)
    }

}
