/*
 * Renders DocumentContent inside a content lambda that receives PaddingValues. Only the bottom
 * inset is applied as padding, and the state, handler, loading flag and current allowed actions
 * are forwarded. The changed flags are first completed with the padding's own change status, and
 * the result then decides whether the whole group can be skipped.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import io.quasazo.api.container.v3.ContainerAction

private class ScaffoldContent(
    private val documentState: DocumentState,
    private val actionHandler: DocumentActionHandler,
    private val loading: Boolean,
    private val dirty: Int,
    private val allowedActions: State<Set<ContainerAction>>
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        // Record whether the padding changed when the caller left it undetermined
        var changedFlags = changed
        if (changed and 0x0000000E == 0) {
            changedFlags = changedFlags or if (composer.changed(paddingValues)) 4 else 2
        }
        // The masked flags, xored with 0x12, must come to zero for a skip. For example,
        // changedFlags 0x12 gives 0x12 xor 0x12 = 0 and skips when the composer is skipping, while
        // 0x14 masks to 0x10, xors to 0x02 and renders.
        if (changedFlags and 0x0000005B xor 0x00000012 == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    key = 1239352421,
                    dirty1 = changed,
                    dirty2 = -1,
                    info = "io.quasazo.agrelloid.android.ui.screens.main.document.DocumentScreenContent.<anonymous>.<anonymous> (DocumentScreen.kt:251)"
                )
            }
            DocumentContent(
                state = documentState,
                modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding()),
                actions = allowedActions.value,
                actionHandler = actionHandler,
                loading = loading,
                composer = composer,
                changed = 0x00000208 or ((dirty shl 6) and 0x00001C00) or ((dirty shl 6) and 0x0000E000),
                mask0 = 0x00000000
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
