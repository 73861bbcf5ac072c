/*
 * Serializable error payload whose errorCode defaults to null, so input without that field still
 * decodes.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(val message: String, val errorCode: String? = null)
