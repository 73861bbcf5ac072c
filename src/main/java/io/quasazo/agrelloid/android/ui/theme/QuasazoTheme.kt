/*
 * Builds the app's Material theme: QuasazoTheme picks the dark or light palette, defaulting to the
 * system setting, and installs it with the shared typography. Inside that theme it tints the
 * system bars before drawing the caller's content. Extension properties on Colors add extra named
 * colours that branch on isLight, so they follow whichever palette is current. The plain functions
 * at the end return the same values in call form.
 */
package io.quasazo.agrelloid.android.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Light palette: every brand slot is emerald700, and text on the coloured slots (primary,
 * secondary, error) is white50.
 */
private val QuasazoLightColors = lightColors(
    primary = QuasazoColors.emerald700,
    primaryVariant = QuasazoColors.emerald700,
    secondary = QuasazoColors.emerald700,
    secondaryVariant = QuasazoColors.emerald700,
    background = QuasazoColors.white50,
    surface = QuasazoColors.white50,
    error = QuasazoColors.persimmon,
    onPrimary = QuasazoColors.white50,
    onSecondary = QuasazoColors.white50,
    onBackground = QuasazoColors.black700,
    onSurface = QuasazoColors.black700,
    onError = QuasazoColors.white50
)

/**
 * Dark palette keeps the emerald brand colour but moves background and surface to black700, puts
 * black900 text on coloured slots and uses firebrick for errors.
 */
private val QuasazoDarkColors = darkColors(
    primary = QuasazoColors.emerald700,
    primaryVariant = QuasazoColors.emerald700,
    secondary = QuasazoColors.emerald700,
    secondaryVariant = QuasazoColors.emerald700,
    background = QuasazoColors.black700,
    surface = QuasazoColors.black700,
    error = QuasazoColors.firebrick,
    onPrimary = QuasazoColors.black900,
    onSecondary = QuasazoColors.black900,
    onBackground = QuasazoColors.white50,
    onSurface = QuasazoColors.white50,
    onError = QuasazoColors.black900
)

@Composable
fun QuasazoTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // The system bar work sits inside MaterialTheme's content so that MaterialTheme.colors.surface
    // reads the palette chosen here rather than any enclosing theme.
    MaterialTheme(
        colors = if (darkTheme) QuasazoDarkColors else QuasazoLightColors,
        typography = QuasazoTypography,
        content = {
            val controller = rememberSystemUiController()
            val statusBarColor = MaterialTheme.colors.surface
            // System bars follow the surface color; icons are dark on the light theme
            DisposableEffect(controller, darkTheme) {
                // The effect is keyed on controller and darkTheme, so flipping the theme reapplies
                // the colour; the surface colour needs no key of its own because here it only
                // changes with darkTheme.
                controller.setSystemBarsColor(statusBarColor, darkIcons = !darkTheme)

                // Nothing is restored on disposal; the bars keep the last colour set.
                onDispose {}
            }
            content()
        }
    )
}

/**
 * Each extra colour checks Colors.isLight; for example backgroundHighlight gives white200 on the
 * light palette and black600 on the dark one.
 */
val Colors.backgroundHighlight: Color get() = if (isLight) QuasazoColors.white200 else QuasazoColors.black600
val Colors.focusBackground: Color get() = if (isLight) QuasazoColors.clearDay else QuasazoColors.opal
val Colors.secondaryText: Color get() = if (isLight) QuasazoColors.black500 else QuasazoColors.black400
val Colors.primaryText: Color get() = if (isLight) QuasazoColors.black700 else QuasazoColors.white50
val Colors.controlNormal: Color get() = if (isLight) QuasazoColors.black700 else QuasazoColors.black400
val Colors.workspaceBackground: Color get() = if (isLight) Color(0xFF8DC9D0) else Color(0xFF8DC9D0)
/**
 * The scrim is black at 60% alpha on both palettes.
 */
val Colors.scrimColor: Color get() = Color.Black.copy(alpha = 0.6f)

// The same colours in the call forms that some screens use (JVM names set apart from the property getters)
@JvmName("backgroundHighlightOf") fun Colors.getBackgroundHighlight(): Color = backgroundHighlight
/**
 * The argument form lets callers pass a palette explicitly; each function only reads the matching
 * property, so both forms always give the same colour.
 */
@JvmName("backgroundHighlightFor") fun getBackgroundHighlight(colors: Colors): Color = colors.backgroundHighlight
@JvmName("focusBackgroundOf") fun Colors.getFocusBackground(): Color = focusBackground
@JvmName("controlNormalOf") fun Colors.getControlNormal(): Color = controlNormal
@JvmName("scrimColorOf") fun Colors.getScrimColor(): Color = scrimColor
@JvmName("scrimColorFor") fun getScrimColor(colors: Colors): Color = colors.scrimColor
@JvmName("workspaceBackgroundFor") fun getWorkspaceBackground(colors: Colors): Color = colors.workspaceBackground
