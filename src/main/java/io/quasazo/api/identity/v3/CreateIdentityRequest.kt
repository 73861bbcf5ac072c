package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
data class CreateIdentityRequest(

    /** Identity Verification token. */
    val verificationToken: String,

    val tokenType: VerificationTokenType,

    /** preferred locale. */
    val locale: String,

    /** client ID that requested creation of a new identity. */
    val clientId: String,

    /** optional identity display name. */
    val displayName: String?,

    /** user authorization to receive marketing e-mails. */
    val agreeToReceiveMarketingEmails: Boolean = false
) {
    /**
     * Runs on every construction, including kotlinx deserialization, so a request with an empty
     * token, locale or client ID is rejected here.
     */
    init {
        Validator(this).apply {
            validate(CreateIdentityRequest::verificationToken).isNotEmpty()
            validate(CreateIdentityRequest::locale).isNotEmpty()
            validate(CreateIdentityRequest::clientId).isNotEmpty()
        }.takeIf {
            it.constraintViolations.isNotEmpty()
        }?.let {
            throw ConstraintViolationException(it.constraintViolations)
        }
    }
}
