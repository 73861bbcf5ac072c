/*
 * Pairs a token with a code, both required non-null strings.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class TokenConfirmation(
        val token: String,
        val code: String)
