/*
 * Serializable response body that nests the registered device under one device field.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class RegisterDeviceResponseDto(
    val device: DeviceDto,
)
