/*
 * Gives composables the FragmentActivity behind LocalContext, recomputed per context. A Hilt
 * fragment context wrapper is unwrapped once, where a non-FragmentActivity base makes the cast
 * throw; other contexts give null.
 */
package io.quasazo.agrelloid.android.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.internal.managers.ViewComponentManager

object LocalFragmentActivity {
    val current: FragmentActivity?
        @Composable
        get() {
            val context = LocalContext.current
            return remember(context) {
                when (context) {
                    is FragmentActivity -> context
                    is ViewComponentManager.FragmentContextWrapper -> context.baseContext as FragmentActivity
                    else -> null
                }
            }
        }
}
