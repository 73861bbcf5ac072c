/*
 * Fits the workspace content into a slot that supplies padding. The class holds the state, pager
 * state, handlers and loading flag. When called with the slot's padding, it draws WorkspaceContent
 * filling the available space and passes those values through unchanged.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

/**
 * The opt-in is needed because PagerState belongs to Accompanist's experimental pager API.
 */
@OptIn(ExperimentalPagerApi::class)
private class WorkspaceScreenBody(
    private val state: WorkspaceState,
    private val pagerState: PagerState,
    private val actionHandler: WorkspaceActionHandler,
    private val navigationHandler: WorkspaceScreenNavigationHandler,
    private val loading: Boolean,
) {
    @Composable
    operator fun invoke(bottomPadding: PaddingValues) {
        // Only the bottom inset from the padding is applied. The top and side padding are not used
        // here.
        WorkspaceContent(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    bottom = bottomPadding.calculateBottomPadding()
                ),
            state = state,
            pagerState = pagerState,
            actionHandler = actionHandler,
            navigationHandler = navigationHandler,
            isLoading = loading,
        )
    }
}
