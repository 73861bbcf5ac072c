/*
 * Draws a tab's label as centred, normal-weight Subtitle1 text inside a column. The tab is fixed
 * when the object is built, so each TabLabel instance belongs to exactly one tab.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import io.quasazo.agrelloid.android.ui.components.Subtitle1

internal class TabLabel(private val tab: Tabs) {
    @Composable
    context(ColumnScope)
    operator fun invoke() {
        Subtitle1(
            text = tab.label,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
}
