package io.quasazo.agrelloid.android.api.v2.dto

/**
 * Both deviceUuid and timestamp are required, unlike in QuasazoIdRegisterRequest where deviceUuid
 * may be null.
 */
data class QuasazoIdDeviceOnBoardingRequest(val boardingCode: String,
                                            val deviceUuid: String,
                                            val timestamp: Long)
