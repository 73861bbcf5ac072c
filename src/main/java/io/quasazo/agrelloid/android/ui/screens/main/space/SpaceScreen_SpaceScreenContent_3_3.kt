/*
 * Slot content for the screen body that forwards the shared state, the pager state, both handlers
 * and the loading flag to SpaceContent.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.PagerState

internal class SpaceScreen_SpaceScreenContent_3_3(
    private val state: SpaceScreenState,
    private val pagerState: PagerState,
    private val actionHandler: SpaceActionHandler,
    private val navigationHandler: SpaceScreenNavigationHandler,
    private val loading: Boolean
) : Function3<PaddingValues, Composer, Int, Unit> {
    override operator fun invoke(it: PaddingValues, composer: Composer, changed: Int) {
        SpaceContent(
            state = state,
            pagerState = pagerState,
            modifier = Modifier.padding(bottom = it.calculateBottomPadding()),
            actionHandler = actionHandler,
            navigationHandler = navigationHandler,
            loading = loading
        )
    }
}
