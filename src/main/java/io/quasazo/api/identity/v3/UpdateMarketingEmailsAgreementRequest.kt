/*
 * Carries a client's yes-or-no answer on receiving marketing emails as a serializable request
 * body.
 */
package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable

@Serializable
data class UpdateMarketingEmailsAgreementRequest(
    val agreeToReceiveMarketingEmails: Boolean
)
