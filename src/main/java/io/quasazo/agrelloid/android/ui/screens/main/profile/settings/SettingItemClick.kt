/*
 * A shared click callback that takes nothing and does nothing.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

internal val SettingItemClick = {}
