/*
 * The states a device boarding token can hold: available, cancelled, expired, claimed.
 */
package io.quasazo.api.identity.v3

enum class DeviceBoardingTokenStatus {
    AVAILABLE,
    CANCELLED,
    EXPIRED,
    CLAIMED
}
