/*
 * An action that animates the pager to a fixed page when invoked.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class InboxScrollToPageAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // The scroll suspends, so it is launched in scope and invoke returns immediately.
        scope.launch { pagerState.animateScrollToPage(index) }
    }
}
