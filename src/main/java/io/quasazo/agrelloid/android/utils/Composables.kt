package io.quasazo.agrelloid.android.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Event handling and observer registration are kept apart, so a new onEvent lambda never
 * re-registers the observer.
 */
@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    // Safely update the current `onEvent` lambda when a new one is provided
    val eventHandler = rememberUpdatedState(onEvent)
    // If `lifecycleOwner` changes, dispose and reset the effect
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // Keyed on the owner: when it changes, the old observer is removed before one is added to the
    // new lifecycle.
    DisposableEffect(lifecycleOwner.value) {
        // 1. Get the current lifecycle
        val lifecycle = lifecycleOwner.value.lifecycle
        // 2. Create an observer that triggers our remembered callback
        // for any new emission in the lifecycle
        val observer = LifecycleEventObserver { owner, event ->
            eventHandler.value(owner, event)
        }

        // 3. Add the observer to the lifecycle
        lifecycle.addObserver(observer)

        // 4. When the effect leaves the Composition, the observer is removed
        onDispose {
            // Without this the observer outlives the composition and keeps calling the handler.
            lifecycle.removeObserver(observer)
        }
    }
}

@Composable
fun OnResumeLifecycleEvent(onEvent: () -> Unit) {
    // A newly added observer is replayed past events, so this also fires on first composition if
    // already resumed.
    OnLifecycleEvent { _, event -> if (event == Lifecycle.Event.ON_RESUME) onEvent() }
}

@Composable
fun OnStartLifecycleEvent(onEvent: () -> Unit) {
    OnLifecycleEvent { _, event -> if (event == Lifecycle.Event.ON_START) onEvent() }
}
