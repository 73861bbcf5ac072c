/*
 * Wraps Accompanist's SwipeRefresh so callers supply only state, a refresh callback and content,
 * with a scaling indicator built in.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * Nothing here sets isRefreshing, so the indicator stays idle unless the caller updates the state
 * passed in.
 */
@Composable
fun SwipeToRefresh(
    modifier: Modifier = Modifier,
    state: SwipeRefreshState = rememberSwipeRefreshState(false),
    onRefresh: () -> Unit = {},
    content: @Composable () -> Unit
) {
    SwipeRefresh(
        state = state,
        onRefresh = { onRefresh() },
        indicator = { s, trigger ->
            SwipeRefreshIndicator(
                state = s,
                refreshTriggerDistance = trigger,
                scale = true,
            )
        },
        modifier = modifier
    ) {
        content()
    }
}
