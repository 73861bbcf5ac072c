/*
 * Describes the status of a boarding request: idle, loading, or one of several errors, some
 * carrying the failure cause or the email already registered.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class BoardingUIState {

    @Parcelize object Idle : BoardingUIState(), Parcelable

    @Parcelize object Loading : BoardingUIState(), Parcelable

    /**
     * Error itself is not Parcelable; each subclass declares it.
     */
    sealed class Error : BoardingUIState() {
        @Parcelize class Unknown(val cause: Throwable) : Error(), Parcelable

        @Parcelize object EmailIsRequired : Error(), Parcelable

        @Parcelize class UserAlreadyExists(val email: String) : Error(), Parcelable

        @Parcelize object Expired : Error(), Parcelable

        @Parcelize object NotFound : Error(), Parcelable
    }
}
