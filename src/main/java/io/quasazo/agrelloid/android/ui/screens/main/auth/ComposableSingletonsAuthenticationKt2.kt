/*
 * Holds a composable lambda with an AnimatedVisibilityScope receiver, so it can serve as
 * animated-visibility content; it only shows a CircularProgressIndicator.
 */
package io.quasazo.agrelloid.android.ui.screens.main.auth

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable

@Suppress("ObjectPropertyName")
@JvmField
val `lambda-2`: @Composable AnimatedVisibilityScope.() -> Unit = {
    CircularProgressIndicator()
}
