package io.quasazo.agrelloid.android.core.events

/**
 * Triggered when connection to the Quasazo.ID is successfully established.
 *
 */
class QuasazoIdConnectedEvent
