/*
 * Kotlinx-serializable request pairing a device description with a client public key string, both
 * required.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class RegisterDeviceRequestDto(
    val device: DeviceInfoDto,
    val clientPublicKey: String,
)
