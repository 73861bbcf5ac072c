/*
 * Pairs a title with its text as an immutable value with structural equality.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

data class AccountIdentityItem(val title: String, val text: String)
