/*
 * Picks the content for each pager page. The page number indexes TABS, and the tab found there
 * decides whether the documents page or the members page is shown. Both pages receive the same
 * screen state and action handler; only the documents page also gets the navigation handler.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.runtime.Composable

import com.google.accompanist.pager.PagerScope

internal class SpacePagerContent(private val state: SpaceScreenState, private val actionHandler: SpaceActionHandler, private val navigationHandler: SpaceScreenNavigationHandler) {
    @Composable
    context(PagerScope)
    operator fun invoke(page: Int) {
        // The page must be a valid index into TABS, because a larger page throws instead of
        // showing an empty page.
        val tab = TABS[page]
        // A tab other than DOCUMENTS or MEMBERS shows nothing.
        when (tab) {
            Tabs.DOCUMENTS -> {
                SpaceContainersPage(
                    state = state,
                    actionHandler = actionHandler,
                    navigationHandler = navigationHandler
                )
            }
            Tabs.MEMBERS -> {
                FolderMembers(
                    state = state,
                    actionHandler = actionHandler
                )
            }
            else -> Unit
        }
    }
}
