/*
 * Lists the push message types; contains tests a raw string against the constant names exactly,
 * without throwing.
 */
package io.quasazo.agrelloid.android.model

/**
 * The "type" of a push data message.
 */
enum class NotificationType {
    SIGNING,
    CANCEL_SIGNING,
    KYC_RESULT_ARRIVED,
    ;

    companion object {
        fun contains(name: String): Boolean = values().any { it.name == name }
    }
}
