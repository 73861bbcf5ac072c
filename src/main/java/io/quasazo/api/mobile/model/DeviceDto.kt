/*
 * Serializable device record with nested device info, a registration instant encoded through
 * KInstantSerializer and an optional user id; construction, including decoding, throws when the id
 * is empty.
 */
package io.quasazo.api.mobile.model

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class DeviceDto(
    val id: String,
    val deviceInfo: DeviceInfoDto,
    @Serializable(KInstantSerializer::class)
    val registeredAt: Instant,
    val userId: String? = null
) {
    init {
        validate(this) {
            validate(DeviceDto::id).isNotEmpty()
        }
    }
}
