/*
 * Renders the document's floating action buttons as a composable content lambda. It passes
 * DocumentFloatingActionButtons the document state, the action handler and the action set read
 * from allowedActions at the moment it composes. The body either skips its whole group or runs
 * that call between optional trace events, which must start and end in pairs.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import io.quasazo.api.container.v3.ContainerAction

private class FloatingActionButtonsContent(
    private val documentState: DocumentState,
    private val actionHandler: DocumentActionHandler,
    private val dirty: Int,
    private val allowedActions: State<Set<ContainerAction>>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The group is skipped only when (changed and 0x0B) equals 2 and the composer is skipping.
        // For example, changed 2 gives 2 and may skip, while changed 3 gives 3 and always renders.
        if (changed and 0x0000000B != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    key = 1516600815,
                    dirty1 = changed,
                    dirty2 = -1,
                    info = "io.quasazo.agrelloid.android.ui.screens.main.document.DocumentScreenContent.<anonymous>.<anonymous> (DocumentScreen.kt:244)"
                )
            }
            DocumentFloatingActionButtons(
                state = documentState,
                actionHandler = actionHandler,
                actions = allowedActions.value,
                composer = composer,
                changed = 0x00000208 or (dirty and 0x00000070)
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
