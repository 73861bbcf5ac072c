/*
 * Carries a userUuid and timestamp; deviceUuid may be null here.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class QuasazoIdRegisterRequest(val userUuid: String,
                                    val deviceUuid: String?,
                                    val timestamp: Long)
