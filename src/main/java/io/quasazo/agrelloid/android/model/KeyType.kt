package io.quasazo.agrelloid.android.model

/**
 * The device's two keys: AUTH approves sign-in requests, SIGN makes signatures.
 */
enum class KeyType {
    AUTH,
    SIGN,
}
