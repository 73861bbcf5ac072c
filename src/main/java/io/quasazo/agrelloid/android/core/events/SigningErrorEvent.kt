/*
 * Event with an optional token and optional Throwable, both null by default.
 */
package io.quasazo.agrelloid.android.core.events

class SigningErrorEvent(
    val token: String? = null,
    val error: Throwable? = null
)
