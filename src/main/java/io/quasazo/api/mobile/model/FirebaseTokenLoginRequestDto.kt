/*
 * Serializable login request holding a token, a locale (default "en") and a marketing-email
 * consent flag, checked when built.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotBlank
import org.valiktor.validate

@Serializable
data class FirebaseTokenLoginRequestDto(
    val token: String,
    val locale: String = "en",
    val agreeToReceiveMarketingEmails: Boolean = false,
) {

    /**
     * A blank token or locale, such as "  ", makes construction throw, so no instance exists with
     * either one blank.
     */
    init {
        validate(this) {
            validate(FirebaseTokenLoginRequestDto::token).isNotBlank()
            validate(FirebaseTokenLoginRequestDto::locale).isNotBlank()
        }
    }

}
