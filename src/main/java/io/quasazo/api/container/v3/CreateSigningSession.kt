/*
 * Holds a signing-session request's client id, device id and optional skip-notification flag, and
 * refuses construction when either id is empty.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
internal data class CreateSigningSession(
    val clientId: String,
    val deviceId: String,
    val skipNotification: Boolean? = null
) {
    init {
        // Valiktor throws ConstraintViolationException here, so deserialized input with an empty
        // id fails too.
        validate(this) {
            validate(CreateSigningSession::clientId).isNotEmpty()
            validate(CreateSigningSession::deviceId).isNotEmpty()
        }
    }
}
