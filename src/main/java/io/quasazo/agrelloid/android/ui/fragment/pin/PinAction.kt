/*
 * Enumerates four PIN actions; SIGN_REMOTE is the default the confirmation arguments use.
 */
package io.quasazo.agrelloid.android.ui.fragment.pin

enum class PinAction {
    SECURE_KEYS,
    SIGN_REMOTE,
    ENTER_PIN1,
    ENTER_PIN2
}
