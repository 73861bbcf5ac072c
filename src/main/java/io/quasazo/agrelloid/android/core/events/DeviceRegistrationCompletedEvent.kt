/*
 * Event carrying a Device; as a data class, events with equal devices are equal.
 */
package io.quasazo.agrelloid.android.core.events

import io.quasazo.agrelloid.android.api.v2.dto.Device

data class DeviceRegistrationCompletedEvent(val device: Device)
