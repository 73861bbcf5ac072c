/*
 * Carries data with its signature, deviceUuid and timestamp; version defaults to "1" when no value
 * is given.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class QuasazoIdRestoreRequest(val version: String = "1",
                                   val data: String,
                                   val signature: String,
                                   val deviceUuid: String,
                                   val timestamp: Long)
