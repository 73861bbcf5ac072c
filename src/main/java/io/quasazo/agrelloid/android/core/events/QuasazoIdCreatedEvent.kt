package io.quasazo.agrelloid.android.core.events

import io.quasazo.agrelloid.android.api.v2.dto.QuasazoId

/**
 * Triggered when a new Quasazo.ID is created.
 *
 * @property quasazoId The created [QuasazoId].
 */
class QuasazoIdCreatedEvent(val quasazoId: QuasazoId)
