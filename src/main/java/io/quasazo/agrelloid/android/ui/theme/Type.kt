/*
 * Sets up app typography: one font family serves every Material text style through
 * defaultFontFamily, and the font weight chooses among the bundled font files.
 */
package io.quasazo.agrelloid.android.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import io.quasazo.agrelloid.android.R

private val RedHatDisplay = FontFamily(
    Font(R.font.redhatdisplay_regular, FontWeight.Light),
    Font(R.font.redhatdisplay_regular, FontWeight.Normal),
    Font(R.font.redhatdisplay_medium, FontWeight.Medium),
    Font(R.font.redhatdisplay_bold, FontWeight.Bold),
)

val QuasazoTypography = Typography(
    defaultFontFamily = RedHatDisplay
)
