/*
 * Defines an app-factor authentication session whose constructor rejects empty identifying fields,
 * so any created instance carries a non-empty id, client, username and verification code.
 */
package io.quasazo.api.identity.v3

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
@SerialName("APP")
@JsonClassDiscriminator("authFactor")
data class AppAuthSession(
    override val id: String,
    override val status: SessionStatus,
    @Serializable(with = KInstantSerializer::class)
    override val expiresAt: Instant,
    override val clientId: String,
    val username: String,
    val identityId: String,
    val verificationCode: String,
    val confirmedByDevice: String?
) : AuthSession() {

  /**
   * Validation runs on every construction; identityId, confirmedByDevice and expiresAt are never
   * checked.
   */
  init {
    Validator(this).apply {
      validate(AppAuthSession::id).isNotEmpty()
      validate(AppAuthSession::clientId).isNotEmpty()
      validate(AppAuthSession::username).isNotEmpty()
      validate(AppAuthSession::verificationCode).isNotEmpty()
      // Violations are gathered before throwing, so one exception reports every empty field
      // together, not just the first.
      if (constraintViolations.isNotEmpty()) {
        throw ConstraintViolationException(constraintViolations)
      }
    }
  }
}
