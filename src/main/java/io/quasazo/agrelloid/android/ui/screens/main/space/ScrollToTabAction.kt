/*
 * A click callback that animates the pager to a fixed page index. The scroll suspends, so it runs
 * in a coroutine launched in the given scope and does not block the caller.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToTabAction(private val scope: CoroutineScope, private val pagerState: PagerState, private val index: Int) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            pagerState.animateScrollToPage(index)
        }
    }
}
