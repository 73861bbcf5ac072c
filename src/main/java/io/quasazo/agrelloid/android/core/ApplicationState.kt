package io.quasazo.agrelloid.android.core

enum class ApplicationState {
    UNREGISTERED,
    DEVICE_REGISTERED,
    REGISTERED,
    ;

    companion object {
        /**
         * Matches the constant name exactly and is case-sensitive. Unlike valueOf, an unknown name
         * returns false instead of throwing.
         */
        fun contains(name: String): Boolean = values().any { it.name == name }
    }
}
