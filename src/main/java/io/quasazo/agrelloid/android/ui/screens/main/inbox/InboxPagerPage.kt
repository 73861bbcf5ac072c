/*
 * Renders the page body for a pager index by mapping it through TABS to the containers page or the
 * invitations page.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun PagerScope.InboxPagerPage(
    index: Int,
    state: InboxState,
    navigationHandler: InboxScreenNavigationHandler,
    actionHandler: InboxActionHandler,
) {
    // An index beyond TABS throws, and tabs other than these two render nothing.
    when (TABS[index]) {
        InboxTab.CONTAINERS -> InboxContainersPage(state, navigationHandler, actionHandler)
        InboxTab.INVITATIONS -> InboxInvitationsPage(state, navigationHandler, actionHandler)
        else -> Unit
    }
}
