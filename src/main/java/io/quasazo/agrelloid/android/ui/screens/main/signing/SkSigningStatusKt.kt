@file:JvmName("SkSigningStatusKt")

package io.quasazo.agrelloid.android.ui.screens.main.signing

// True once the signing flow has reached a final state.
fun SkSigningStatus.isCompleted(): Boolean =
    this in listOf(
        SkSigningStatus.Completed,
        SkSigningStatus.Cancelled,
        SkSigningStatus.Failed,
        SkSigningStatus.Expired
    )
