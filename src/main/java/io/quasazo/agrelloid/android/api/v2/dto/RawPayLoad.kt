package io.quasazo.agrelloid.android.api.v2.dto

/**
 * A signed JWS token as the JSON body of a signed request or response.
 */
data class RawPayLoad(val payload: String)
