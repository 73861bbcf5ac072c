/*
 * Draws a setting row's subtitle with Subtitle2 and, unlike the checkbox variant, no padding.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

import androidx.compose.runtime.Composable
import io.quasazo.agrelloid.android.ui.components.Subtitle2

/**
 * SettingItem subtitle
 */
@Composable
fun SettingItemSubtitle(subtitle: String) {
    Subtitle2(
        subtitle,
    )
}
