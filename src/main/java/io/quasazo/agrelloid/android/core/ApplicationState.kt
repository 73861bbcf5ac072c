package io.quasazo.agrelloid.android.core

enum class ApplicationState {
    UNREGISTERED,
    DEVICE_REGISTERED,
    REGISTERED,
    // The older screens' state: registered, keys under empty PINs until the user sets them.
    REGISTERED_NO_PINS,
    ;

    companion object {
        /**
         * Matches the constant name exactly and is case-sensitive. Unlike valueOf, an unknown name
         * returns false instead of throwing.
         */
        fun contains(name: String): Boolean = values().any { it.name == name }
    }
}
