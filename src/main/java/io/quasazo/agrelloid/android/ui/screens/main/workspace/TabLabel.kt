/*
 * Draws a tab's label by resolving the tab's string resource and showing it centered, in normal
 * weight, with Subtitle1.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import io.quasazo.agrelloid.android.ui.components.Subtitle1

private class TabLabel(private val tab: Tabs) {

    @Composable
    fun ColumnScope.Content() {
        Subtitle1(
            text = stringResource(id = tab.labelRes),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
}
