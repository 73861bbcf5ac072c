/*
 * Lists the states that a SigningSession's status field can take.
 */
package io.quasazo.agrelloid.android.api.pub.dto

enum class SigningSessionStatus {
    IN_PROGRESS,
    COMPLETED,
    FAILED,
    CANCELLED,
    WAITING_FOR_CERTIFICATE,
    EXPIRED
}
