/*
 * Kinds of account rows, where only SUBSCRIPTION is marked as not clickable.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile

enum class AccountItemType(val clickable: Boolean) {
    IDENTITY(clickable = true),
    SETTINGS(clickable = true),
    SUBSCRIPTION(clickable = false)
}
