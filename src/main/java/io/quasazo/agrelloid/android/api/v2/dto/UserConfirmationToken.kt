/*
 * This is a plain class, not a data class, so equals compares identity, not field values.
 */
package io.quasazo.agrelloid.android.api.v2.dto

import java.util.Date

class UserConfirmationToken(val token: String, val expiresAt: Date, val type: String)
