/*
 * Holds the single Device that answers a device update.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class DeviceUpdateResponse(
        val device: Device
)
