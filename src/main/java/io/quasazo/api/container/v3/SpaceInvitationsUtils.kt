/*
 * Checks whether an invitation expired strictly before a given instant, defaulting to now.
 */
package io.quasazo.api.container.v3

import java.time.Instant

fun SpaceInvitation.isExpired(now: Instant = Instant.now()): Boolean = expiresAt.isBefore(now)
