/*
 * Error codes for device state and confirmation-code checks.
 */
package io.quasazo.api.identity.v3

enum class IdentityErrors {
    DEVICE_BLOCKED,
    DEVICE_LOCKED,
    NO_CONFIRMATION_ATTEMPTS_LEFT,
    WRONG_CONFIRMATION_CODE,
}
