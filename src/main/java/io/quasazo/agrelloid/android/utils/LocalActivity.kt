/*
 * Gives the composition's Activity, or null when LocalContext is not itself an Activity, without
 * unwrapping; recomputed only when the context changes.
 */
package io.quasazo.agrelloid.android.utils

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

object LocalActivity {
    val current: Activity?
        @Composable
        get() {
            val context = LocalContext.current
            return remember(context) { context as? Activity }
        }
}
