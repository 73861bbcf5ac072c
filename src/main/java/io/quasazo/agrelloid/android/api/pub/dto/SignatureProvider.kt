/*
 * Names the three signature provider options as enum constants.
 */
package io.quasazo.agrelloid.android.api.pub.dto

enum class SignatureProvider {
    SMART_ID,
    QUASAZO_ID,
    MOBILE_ID
}
