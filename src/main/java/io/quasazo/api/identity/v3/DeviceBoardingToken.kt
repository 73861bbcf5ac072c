/*
 * Serializable boarding token linking a code to an identity and an optional device, with a status
 * and an expiry instant; construction fails on empty id, code or identityId.
 */
package io.quasazo.api.identity.v3

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class DeviceBoardingToken(
    val id: String,
    val code: String,
    val identityId: String,
    val deviceId: String?,
    val status: DeviceBoardingTokenStatus,
    @Serializable(with = KInstantSerializer::class)
    val expiresAt: Instant
) {
    init {
        // Runs on every construction, including kotlinx deserialization, so empty strings throw a
        // valiktor constraint violation; deviceId is not checked.
        validate(this) {
            validate(DeviceBoardingToken::id).isNotEmpty()
            validate(DeviceBoardingToken::code).isNotEmpty()
            validate(DeviceBoardingToken::identityId).isNotEmpty()
        }
    }
}
