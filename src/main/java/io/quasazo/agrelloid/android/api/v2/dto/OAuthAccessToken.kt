/*
 * Holds an OAuth token response, with Gson mapping its snake_case JSON keys onto the camelCase
 * properties.
 */
package io.quasazo.agrelloid.android.api.v2.dto

import com.google.gson.annotations.SerializedName

data class OAuthAccessToken(
        @SerializedName("access_token")
        val accessToken: String,
        @SerializedName("refresh_token")
        val refreshToken: String,
        @SerializedName("token_type")
        val tokenType: String,
        @SerializedName("expires_in")
        val expiresIn: Int,
)
