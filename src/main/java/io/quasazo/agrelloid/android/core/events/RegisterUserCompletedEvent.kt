/*
 * Event carrying a UserConfirmationToken; data class equality compares by that token.
 */
package io.quasazo.agrelloid.android.core.events

import io.quasazo.agrelloid.android.api.v2.dto.UserConfirmationToken

data class RegisterUserCompletedEvent(
    val userConfirmationToken: UserConfirmationToken
)
