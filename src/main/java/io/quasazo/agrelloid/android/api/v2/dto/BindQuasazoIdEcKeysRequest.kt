/*
 * Immutable value grouping QuasazoIdECKeys with two UUID strings and a Long timestamp.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class BindQuasazoIdEcKeysRequest(
        val keys: QuasazoIdECKeys,
        val quasazoIdUuid: String,
        val deviceUuid: String,
        val timestamp: Long)
