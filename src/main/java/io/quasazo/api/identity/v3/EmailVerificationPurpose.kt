/*
 * Lists the reasons a session asks to verify an email address.
 */
package io.quasazo.api.identity.v3

public enum class EmailVerificationPurpose {
    REGISTRATION,
    RESTORATION,
    AUTHENTICATION,
    EMAIL_ADDITION,
}
