/*
 * Carries only a device UUID and a timestamp, with no identifier field.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class RecoveryResetRequest(
        val deviceUuid: String,
        val timestamp: Long,
)
