/*
 * Carries a device's identity, locale, timezone and OS type as a serializable record that checks
 * its text fields for emptiness when built.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class DeviceInfoDto(
    val identifier: String,
    val name: String,
    val locale: String,
    val timezone: String,
    val osType: String,
    val firebaseId: String? = null
) {
    /**
     * Runs on every construction, so an empty field makes building the object throw a valiktor
     * constraint violation exception instead of returning an instance.
     */
    init {
        validate(this) {
            validate(DeviceInfoDto::identifier).isNotEmpty()
            validate(DeviceInfoDto::name).isNotEmpty()
            validate(DeviceInfoDto::locale).isNotEmpty()
            validate(DeviceInfoDto::timezone).isNotEmpty()
            validate(DeviceInfoDto::osType).isNotEmpty()
            validate(DeviceInfoDto::firebaseId).isNotEmpty()

        }
    }
}
