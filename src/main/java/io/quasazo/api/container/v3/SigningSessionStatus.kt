/*
 * Lists the lifecycle states a signing session can report.
 */
package io.quasazo.api.container.v3

enum class SigningSessionStatus {
    WAITING_FOR_CERTIFICATE,
    IN_PROGRESS,
    COMPLETED,
    FAILED,
    CANCELLED,
    EXPIRED
}
