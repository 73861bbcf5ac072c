package io.quasazo.agrelloid.android.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object LocalFragment {
    val current: Fragment?
        @Composable
        get() {
            val lifecycleOwner = LocalLifecycleOwner.current
            val view = LocalView.current
            // The nearest lifecycle owner if it is a Fragment, else the Fragment hosting the view,
            // else null. Cached for each owner and view.
            return remember(lifecycleOwner, view) {
                lifecycleOwner as? Fragment ?: try {
                    FragmentManager.findFragment<Fragment>(view)
                } catch (e: IllegalStateException) {
                    null
                }
            }
        }
}
