/*
 * Holds a user uuid, a device uuid and a Long timestamp, and no field may be null.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class UserInfoRequest(val userUuid: String,
                           val deviceUuid: String,
                           val timestamp: Long)
