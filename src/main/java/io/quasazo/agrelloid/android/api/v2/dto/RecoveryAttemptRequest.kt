/*
 * Carries an identifier string with a device UUID and a timestamp, all non-null.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class RecoveryAttemptRequest(
        val identifier: String,
        val deviceUuid: String,
        val timestamp: Long,
)
