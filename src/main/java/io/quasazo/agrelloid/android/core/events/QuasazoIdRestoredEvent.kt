package io.quasazo.agrelloid.android.core.events

/**
 * Triggered when an existing Quasazo.ID is restored.
 *
 */
class QuasazoIdRestoredEvent
