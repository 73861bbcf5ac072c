/*
 * Callback that launches a coroutine in the given scope to animate the pager to the stored page;
 * invoke returns before the animation finishes.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ScrollToPageAction(private val scope: CoroutineScope, private val pagerState: PagerState, private val index: Int) : () -> Unit {
    override fun invoke() {
        scope.launch { pagerState.animateScrollToPage(index) }
    }
}
