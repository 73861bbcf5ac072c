/*
 * Serializable device record linking a physical device, status and registration time to an
 * optional identity and key material, refusing construction when the id is empty.
 */
package io.quasazo.api.identity.v3

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class Device(
    val id: String,
    val physicalDevice: PhysicalDevice,
    val status: DeviceStatus,
    @Serializable(with = KInstantSerializer::class)
    val registeredAt: Instant,
    val identityId: String?,
    val signingCertificate: String?,
    val serverPublicKey: String?,
    val clientAuthPublicKey: String?,
    val clientSigningPublicKey: String?
) {
    init {
        // Runs on every construction, so an empty id throws a valiktor constraint violation rather
        // than yielding a Device.
        validate(this) {
            validate(Device::id).isNotEmpty()
        }
    }
}
