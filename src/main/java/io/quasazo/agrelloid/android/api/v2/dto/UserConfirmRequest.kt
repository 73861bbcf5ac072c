/*
 * Wraps a TokenConfirmation together with a deviceUuid and a Long timestamp.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class UserConfirmRequest(val confirmation: TokenConfirmation,
                              val deviceUuid: String,
                              val timestamp: Long)
