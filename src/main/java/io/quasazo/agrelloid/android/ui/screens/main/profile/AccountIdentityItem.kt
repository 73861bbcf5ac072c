/*
 * Holds one title and text pair for an account identity entry.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile

data class AccountIdentityItem(
    val title: String,
    val text: String
)
