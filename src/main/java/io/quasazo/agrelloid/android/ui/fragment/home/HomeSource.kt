/*
 * Enumerates four home source values: default, new user, recovery and connect.
 */
package io.quasazo.agrelloid.android.ui.fragment.home

enum class HomeSource {
    DEFAULT,
    NEW_USER,
    RECOVERY,
    CONNECT
}
