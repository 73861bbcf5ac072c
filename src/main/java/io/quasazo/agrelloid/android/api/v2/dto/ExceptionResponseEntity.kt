/*
 * Describes an error by code, with an optional message and per-field validation messages.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class ExceptionResponseEntity(
        val code: String,
        val message: String? = null,
        val validationErrors: Map<String, String>? = emptyMap()
)
