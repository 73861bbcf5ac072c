/*
 * Pairs a Device with a serverPublicKey string, and neither may be null.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class DeviceRegisterSkipConfirmResponse(
        val device: Device,
        val serverPublicKey: String)
