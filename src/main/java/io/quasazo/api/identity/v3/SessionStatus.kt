/*
 * Enumerates the four session statuses: in progress, verified, cancelled and expired.
 */
package io.quasazo.api.identity.v3

enum class SessionStatus {
    IN_PROGRESS,
    VERIFIED,
    CANCELLED,
    EXPIRED
}
