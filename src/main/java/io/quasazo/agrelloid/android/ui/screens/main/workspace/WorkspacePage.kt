/*
 * Picks one pager page's content by using the page number as an index into TABS: content shows the
 * folders, members shows the members.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerScope

private class WorkspacePage(
    private val state: WorkspaceState,
    private val navigationHandler: WorkspaceScreenNavigationHandler,
    private val actionHandler: WorkspaceActionHandler
) {

    @Composable
    fun PagerScope.Page(page: Int) {
        // A page number outside TABS throws here.
        when (TABS[page]) {
            Tabs.CONTENT -> WorkspaceFolders(state, navigationHandler)
            Tabs.MEMBERS -> WorkspaceMembers(state, actionHandler)
            else -> {}
        }
    }
}
