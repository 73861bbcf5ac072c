/*
 * Holds the input for a Smart-ID signing session on a shared container, and refuses to build when
 * validation fails.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
data class SharedContainerSmartIdSigningSessionRequest(
  val clientId: String,
  val countryCode: CountryCode,
  val identityNumber: String,
  val visualSignature: String?,
) {
  /**
   * Runs on every construction. An empty clientId or identityNumber throws
   * ConstraintViolationException carrying all violations together. visualSignature may be null and
   * is not checked.
   */
  init {
    Validator(this).apply {
      validate(SharedContainerSmartIdSigningSessionRequest::clientId).isNotEmpty()
      validate(SharedContainerSmartIdSigningSessionRequest::identityNumber).isNotEmpty()
    }.run {
      if (constraintViolations.isNotEmpty()) {
        throw ConstraintViolationException(constraintViolations)
      }
    }
  }
}
