/*
 * Lists each stage of a signing flow as a singleton, so a when over SkSigningStatus can be
 * exhaustive. isCompleted counts Expired, Completed, Failed and Cancelled as final.
 */
package io.quasazo.agrelloid.android.ui.screens.main.signing

sealed class SkSigningStatus {

    object Initial : SkSigningStatus()

    object WaitingForConfirmation : SkSigningStatus()

    object WaitingForSignature : SkSigningStatus()

    object Expired : SkSigningStatus()

    object Completed : SkSigningStatus()

    object Failed: SkSigningStatus()

    object Cancelled : SkSigningStatus()
}
