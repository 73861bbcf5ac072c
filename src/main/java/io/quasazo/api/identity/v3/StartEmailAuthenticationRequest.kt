/*
 * Holds the email to verify, its purpose and the initiating client id. The init block rejects an
 * empty email or client id, so copy() cannot produce such an instance either.
 */
package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

/**
 * Начало аутентификации при помощи email.
 */
@Serializable
data class StartEmailAuthenticationRequest(

    /**
     * email для верификации.
     */
    val emailToVerify: String,

    /**
     * Цель верификации email.
     */
    val verificationPurpose: EmailVerificationPurpose,

    /**
     * Идентификатор клиента, из которого инициируется вход.
     */
    val clientId: String
) {
    init {
        Validator(this).apply {
            validate(StartEmailAuthenticationRequest::emailToVerify).isNotEmpty()
            validate(StartEmailAuthenticationRequest::clientId).isNotEmpty()
        }.also {
            // Both checks run before this test, so two empty fields give one exception that lists
            // both violations.
            if (it.constraintViolations.isNotEmpty()) {
                throw ConstraintViolationException(it.constraintViolations)
            }
        }
    }
}
