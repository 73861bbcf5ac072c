/*
 * Models an email-code authentication session as an AuthSession subtype and rejects construction
 * when id, clientId or emailToVerify is empty.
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

/**
 * In polymorphic JSON for AuthSession, an authFactor value of EMAIL_CODE selects this class.
 */
@Serializable
@SerialName("EMAIL_CODE")
@JsonClassDiscriminator("authFactor")
public data class EmailCodeAuthSession(
    override val id: String,
    override val status: SessionStatus,
    @Serializable(with = KInstantSerializer::class)
    override val expiresAt: Instant,
    override val clientId: String,
    public val emailToVerify: String,
    public val verificationPurpose: EmailVerificationPurpose,
    public val confirmationAttemptsLeft: Int
) : AuthSession() {
    init {
        val validator = Validator(this)
        with(validator) {
            validate(EmailCodeAuthSession::id).isNotEmpty()
            validate(EmailCodeAuthSession::clientId).isNotEmpty()
            validate(EmailCodeAuthSession::emailToVerify).isNotEmpty()
        }
        // Every rule is checked before throwing, so one exception lists all empty fields together;
        // confirmationAttemptsLeft has no rule, so zero or negative counts are accepted.
        if (validator.constraintViolations.isNotEmpty()) {
            throw ConstraintViolationException(validator.constraintViolations)
        }
    }
}
