/*
 * Event with an optional token string, which is null when none is passed.
 */
package io.quasazo.agrelloid.android.core.events

class SigningCancelledEvent(
    val token: String? = null
)
