/*
 * Serializable wrapper that holds a list of Device values as one response object.
 */
package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable

@Serializable
public data class ListIdentityDevicesResponse(
    val devices: List<Device>,
)
