package io.quasazo.agrelloid.android.api.v2.dto

/**
 * Has its own timestamp field, independent of QuasazoIdRestoreRequest.timestamp.
 */
data class QuasazoIdRestoreRequestData(val email: String, val timestamp: Long)
