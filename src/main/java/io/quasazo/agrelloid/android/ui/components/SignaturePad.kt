/*
 * Wraps a View-based signature pad in Compose and drives it from a SignaturePadState. Callers set
 * a pending operation on the state. Each recomposition runs the AndroidView update block, which
 * performs that operation on the view. For both clears, it then resets the state back to NONE with
 * no image.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.gcacace.signaturepad.views.SignaturePad
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import kotlinx.coroutines.launch

@Composable
fun rememberSignaturePadState(): SignaturePadState {
    // Plain remember keeps this across recompositions only, not across configuration changes or
    // process death.
    val state = remember { SignaturePadState() }
    return state
}

@Preview
@Composable
private fun SignaturePadPreview() {
    QuasazoThemePreviewSurface {
        SignaturePad()
    }
}

@Composable
fun SignaturePad(
    modifier: Modifier = Modifier,
    state: SignaturePadState = rememberSignaturePadState(),
) {
    // This scope is tied to this composition and is used to write the captured bitmap back into
    // the state outside the update pass.
    val scope = rememberCoroutineScope()

    // The effect is keyed on the state, so swapping in a different state object disposes it and
    // marks the old state with CLEAR_VIEW.
    DisposableEffect(state) {
        onDispose {
            state.clearView()
        }
    }

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        color = Color.White,
        border = BorderStroke(1.dp, MaterialTheme.colors.onBackground),
        elevation = 2.dp
    ) {
        AndroidView(
            factory = { context ->
                SignaturePad(context, null).apply {
                    // Android will not restore this view's own strokes, and the NONE branch
                    // repaints them from state.image instead.
                    setSaveEnabled(false)
                    setPenColorRes(android.R.color.black)
                    setMaxWidth(5f)
                    setMinWidth(3f)
                    setVelocityFilterWeight(0.9f)
                }
            },
            update = { signaturePad ->
                when (state.operation) {
                    SignaturePadOperation.NONE -> {
                        // With a null image, as after reset, nothing is drawn back.
                        state.image?.let { signaturePad.setSignatureBitmap(it) }
                    }
                    SignaturePadOperation.CLEAR -> {
                        signaturePad.clear()
                        // Resetting drops the operation to NONE and the image to null, so the next
                        // update pass does not clear again.
                        state.reset()
                    }
                    SignaturePadOperation.CLEAR_VIEW -> {
                        signaturePad.clearView()
                        state.reset()
                    }
                    SignaturePadOperation.UPDATE_IMAGE -> {
                        // The operation is left as UPDATE_IMAGE and only changes when the caller
                        // sets another one.
                        scope.launch {
                            state.image =
                                signaturePad.getTransparentSignatureBitmap(false)
                        }
                    }
                }
            },
        )
    }
}
