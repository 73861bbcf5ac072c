/*
 * Serializable request payload pairing a CountryCode with an identity number string; both fields
 * are required and non-null.
 */
package io.quasazo.api.mobile.model

import io.quasazo.api.container.v3.CountryCode
import kotlinx.serialization.Serializable

@Serializable
public data class SmartIdSignContainerRequestDto(
  public val countryCode: CountryCode,
  public val identityNumber: String,
)
