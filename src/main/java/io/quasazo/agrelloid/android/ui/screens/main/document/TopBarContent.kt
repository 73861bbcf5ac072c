/*
 * Renders DocumentTopBar as a composable content lambda. It gives the top bar the document state,
 * the allowed actions read from allowedActions during composition, the handler, and the handler's
 * onBack as the back callback. The group is skipped only when (changed and 0x0B) equals 2 and the
 * composer is skipping; otherwise the call runs between paired trace start and end events.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import io.quasazo.api.container.v3.ContainerAction

private class TopBarContent(
    private val documentState: DocumentState,
    private val actionHandler: DocumentActionHandler,
    private val dirty: Int,
    private val allowedActions: State<Set<ContainerAction>>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        if (changed and 0x0000000B != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    key = -1263663444,
                    dirty1 = changed,
                    dirty2 = -1,
                    info = "io.quasazo.agrelloid.android.ui.screens.main.document.DocumentScreenContent.<anonymous>.<anonymous> (DocumentScreen.kt:236)"
                )
            }
            DocumentTopBar(
                state = documentState,
                actions = allowedActions.value,
                actionHandler = actionHandler,
                onBack = actionHandler.onBack,
                composer = composer,
                changed = (dirty shl 3) and 0x00380 or 0x00048,
                mask0 = 0x00000000
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
