/*
 * Serializable response carrying a device, a cert string and a list of CA cert strings.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class CertificateSigningResponse(
        val device: DeviceDto,
        val cert: String,
        val caCerts: List<String>
)
