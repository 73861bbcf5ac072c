/*
 * The states a device can hold: onboarding, active, locked, blocked, revoked.
 */
package io.quasazo.api.identity.v3

enum class DeviceStatus {
    ONBOARDING,
    ACTIVE,
    LOCKED,
    BLOCKED,
    REVOKED
}
