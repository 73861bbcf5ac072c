/*
 * A shared callback that accepts a Boolean and does nothing with it.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

internal val SettingCheckboxItemOnChange: (Boolean) -> Unit = { _: Boolean -> }
