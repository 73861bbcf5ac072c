package io.quasazo.agrelloid.android.model

import io.quasazo.api.container.v3.SignatureProvider

/**
 * Only SMART_ID and MOBILE_ID map; QUASAZO_ID and UNKNOWN throw IllegalArgumentException.
 */
fun SignatureProvider.toSkProvider() = when(this) {
    SignatureProvider.SMART_ID -> SkProvider.SMART_ID
    SignatureProvider.MOBILE_ID -> SkProvider.MOBILE_ID
    SignatureProvider.QUASAZO_ID,
    SignatureProvider.UNKNOWN -> throw IllegalArgumentException("not supported")
}
