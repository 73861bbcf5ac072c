/*
 * Describes a service by its required type; host, token and session URL may each be null.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class KycService(
        val type: String,
        val host: String?,
        val token: String?,
        val sessionUrl: String?,
)
