package io.quasazo.agrelloid.android.model

import kotlinx.serialization.Serializable

/**
 * One backend environment of res/raw/environments.json; the name doubles as its label.
 */
@Serializable
data class Environment(
    val name: String,
    val baseUrl: String,
    val mobileApiUrl: String,
    val mobileCaApiUrl: String,
    val prefsFileName: String,
    val keyStoreFilePrefix: String,
)
