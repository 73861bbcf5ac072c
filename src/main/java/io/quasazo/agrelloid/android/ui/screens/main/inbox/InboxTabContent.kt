/*
 * Draws a tab's label as centred, normal-weight subtitle text inside a BadgedBox, and adds a count
 * badge only for the invitations tab.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import io.quasazo.agrelloid.android.ui.components.Badge
import io.quasazo.agrelloid.android.ui.components.Subtitle1

@Composable
private fun ColumnScope.InboxTabContent(
    tab: InboxTab,
    state: InboxState,
) {
    BadgedBox(
        badge = {
            if (tab == InboxTab.INVITATIONS && state.invitationCount > 0) {
                Badge(state.invitationCount)
            }
        },
    ) {
        Subtitle1(
            text = tab.label,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
    }
}
