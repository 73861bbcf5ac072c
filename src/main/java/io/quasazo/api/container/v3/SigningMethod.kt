package io.quasazo.api.container.v3

/**
 * The method used to create the signature.
 */
@Suppress("unused")
enum class SigningMethod {
    /**
     * Renaming or reordering these constants changes their name and ordinal values.
     */
    BARE,
    APP,
    SMS
}
