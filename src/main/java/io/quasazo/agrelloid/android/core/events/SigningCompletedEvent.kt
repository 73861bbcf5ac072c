/*
 * Event with an optional token string, null unless one is passed in.
 */
package io.quasazo.agrelloid.android.core.events

class SigningCompletedEvent(
    val token: String? = null
)
