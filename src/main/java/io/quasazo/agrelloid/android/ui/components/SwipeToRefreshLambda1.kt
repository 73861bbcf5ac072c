package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

/**
 * The indicator to be shown while refreshing.
 *
 * @param state The state of the swipe-to-refresh layout.
 * @param refreshTriggerDistance The distance the user needs to pull to trigger the refresh.
 */
internal val swipeRefreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit = { state, refreshTriggerDistance ->
    SwipeRefreshIndicator(
        state = state,
        refreshTriggerDistance = refreshTriggerDistance,
        scale = true,
        backgroundColor = MaterialTheme.colors.surface,
        contentColor = MaterialTheme.colors.onSurface,
        shape = CircleShape
    )
}
