/*
 * Carries one device's name, locale, region, timezone and nullable Firebase id; osType defaults to
 * ANDROID unless overridden.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class DeviceUpdateRequest(
        val identifier: String,
        val name: String,
        val locale: String,
        val region: String,
        val timezone: String,
        val osType: String = "ANDROID",
        val firebaseId: String?,
        val deviceUuid: String,
        val timestamp: Long
)
