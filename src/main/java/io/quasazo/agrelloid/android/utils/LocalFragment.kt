package io.quasazo.agrelloid.android.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.Fragment

object LocalFragment {
    val current: Fragment?
        @Composable
        get() {
            val lifecycleOwner = LocalLifecycleOwner.current
            // Null unless the nearest lifecycle owner is a Fragment. Cached for each owner.
            return remember(lifecycleOwner) { lifecycleOwner as? Fragment }
        }
}
