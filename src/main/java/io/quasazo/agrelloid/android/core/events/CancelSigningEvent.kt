/*
 * Event for cancelling signing, optionally carrying a token (default null).
 */
package io.quasazo.agrelloid.android.core.events

data class CancelSigningEvent(val token: String? = null)
