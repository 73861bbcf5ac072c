/*
 * Wraps preview content in the light theme and a Surface, so it draws on the theme's surface
 * colour.
 */
package io.quasazo.agrelloid.android.ui.theme

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun QuasazoThemePreviewSurface(content: @Composable () -> Unit) {
    QuasazoTheme(darkTheme = false) {
        Surface {
            content()
        }
    }
}
