/*
 * Draws the subtitle line of a checkbox setting row with Subtitle2, inset 8 dp on the left and
 * right.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.ui.components.Subtitle2

/**
 * SettingCheckboxItem subtitle
 */
@Composable
fun SettingCheckboxItemSubtitle(subtitle: String) {
    // Only horizontal padding is added here, and no vertical spacing.
    Subtitle2(
        subtitle,
        modifier = Modifier.padding(
            horizontal = 8.dp
        )
    )
}
