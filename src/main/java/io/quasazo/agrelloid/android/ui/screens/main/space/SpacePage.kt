/*
 * Maps a pager page index to its content through TABS. This gives the documents list or the
 * members list the state and handlers they need, and renders a tab's label.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import io.quasazo.agrelloid.android.ui.components.Subtitle1

/**
 * One pager page of the space screen; the page index is a position in TABS.
 */
@Composable
internal fun SpacePage(
    page: Int,
    state: SpaceScreenState,
    actionHandler: SpaceActionHandler,
    navigationHandler: SpaceScreenNavigationHandler,
) {
    // An index outside TABS throws here. The when covers every Tabs value, so a new tab needs a
    // new branch.
    when (TABS[page]) {
        Tabs.DOCUMENTS -> SpaceContainersPage(
            state = state,
            actionHandler = actionHandler,
            navigationHandler = navigationHandler
        )
        Tabs.MEMBERS -> FolderMembers(
            state = state,
            actionHandler = actionHandler
        )
    }
}

@Composable
internal fun TabTitle(tab: Tabs) {
    // Uses normal weight, overriding whatever weight Subtitle1 applies by default.
    Subtitle1(
        text = tab.label,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center
    )
}
