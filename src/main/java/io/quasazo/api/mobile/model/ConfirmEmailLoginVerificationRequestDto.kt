package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotBlank

/**
 * @param code Confirmation code
 * @param locale Locale. Optional. ("en" by default)
 * @param agreeToReceiveMarketingEmails User answer on optional marketing emails sending question. ("false" by default)
 */
@Serializable
data class ConfirmEmailLoginVerificationRequestDto(
    val code: String,
    val locale: String = "en",
    val agreeToReceiveMarketingEmails: Boolean = false
) {
    /**
     * Runs on every construction; a blank code, or a locale sent blank, fails the build.
     */
    init {
        Validator(this).apply {
            validate(ConfirmEmailLoginVerificationRequestDto::code).isNotBlank()
            validate(ConfirmEmailLoginVerificationRequestDto::locale).isNotBlank()
        }.also {
            // Both checks run first, so one exception lists every violation.
            if (it.constraintViolations.isNotEmpty()) throw ConstraintViolationException(it.constraintViolations)
        }
    }
}
