package io.quasazo.agrelloid.android.api.v2.dto

/**
 * The token reference that the recovery code is confirmed against.
 */
data class RecoveryAttemptResponse(val token: String)
