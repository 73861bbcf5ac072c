/*
 * Holds one record keyed by uuid and owned by userUuid; only those two fields are required.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class QuasazoId(val uuid: String,
                     val userUuid: String,
                     val alias: String?,
                     val status: String?,
                     val powerFactor: String?,
                     val deviceUuid: String?,
                     val timestamp: Long?)
