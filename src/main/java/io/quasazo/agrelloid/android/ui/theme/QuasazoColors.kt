/*
 * Defines a fixed palette of Compose sRGB colors, held as properties of one object and grouped by
 * hue family, plus a few status and surface colors. Each value comes from a hex ARGB literal whose
 * top byte is alpha, so a leading 0xFF means fully opaque.
 */
package io.quasazo.agrelloid.android.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Every literal here is too large for Int, so Kotlin types it as Long and the Compose Color(Long)
 * overload is used; that overload reads only the low 32 bits as ARGB.
 */
object QuasazoColors {
    // White
    val white50      = Color(0xFFFFFFFF)
    val White100     = Color(0xFFFAFAFA)
    val white200     = Color(0xFFF3F3F3)

    // Black
    val Black300     = Color(0xFFD0D0D0)
    val black400     = Color(0xFFB0B1B1)
    val black500     = Color(0xFF848484)
    val black600     = Color(0xFF414141)
    val black700     = Color(0xFF333333)
    val Black800     = Color(0xFF0C0C0C)
    val black900     = Color(0xFF000000)

    // Emerald
    val Emerald300   = Color(0xFF8BEFD2)
    val Emerald400   = Color(0xFF7CEBCB)
    val Emerald500   = Color(0xFF59E8BE)
    val Emerald600   = Color(0xFF42DDAF)
    val emerald700   = Color(0xFF37CEA1)
    val Emerald800   = Color(0xFF2ABC91)
    val Emerald_900  = Color(0xFF25AD85)

    // Chablis
    val Chablis      = Color(0xFFFAF0E6)

    // ClearDay
    val clearDay     = Color(0xFFE4F6F1)

    // Aliceblue
    val Aliceblue    = Color(0xFFE0F0FF)

    // SeaNymph
    val SeaNymph     = Color(0xFF8EBAAD)
    // MoonYellow
    val MoonYellow = Color(0xFFF0BD21)
    // OrientalPink
    val OrientalPink = Color(0xFFC68B80)
    // Persimmon
    val persimmon = Color(0xFFE94B19)
    // ClamHell
    val ClamHell = Color(0xFFC7AEA2)
    // Opal
    val opal = Color(0xFFA7BCB6)
    // Nepal
    val Nepal = Color(0xFF8FA6BA)
    // CuttySark
    val CuttySark = Color(0xFF587A6F)
    // Sahara
    val Sahara = Color(0xFFB7911D)
    // Lotus
    val Lotus = Color(0xFF865951)
    // Firebrick
    val firebrick = Color(0xFFC64218)

    // Navy
    val Navy50      = Color(0xFFDCE9FF)
    val Navy100     = Color(0xFF8BB5FF)
    val Navy200     = Color(0xFF6292FF)
    val Navy300     = Color(0xFF3751F7)
    val Navy400     = Color(0xFF2154FF)
    val Navy500     = Color(0xFF1A38F1)
    val Navy600     = Color(0xFF0D2AE6)
    val Navy700     = Color(0xFF0D2AE6)
    val Navy800     = Color(0xFF011CC7)
    val Navy900     = Color(0xFF021AB4)
    val NavyA100    = Color(0xFF3DCCFF)
    val NavyA200    = Color(0xFF0091F7)
    val NavyA300    = Color(0xFF0075F5)
    val NavyA400    = Color(0xFF0057E3)

    // Teal
    val Teal50      = Color(0xFFC4FFF5)
    val Teal100     = Color(0xFF99FFE6)
    val Teal200     = Color(0xFF5BF9D3)
    val Teal300     = Color(0xFF52F0CA)
    val Teal400     = Color(0xFF4AE8C1)
    val Teal500     = Color(0xFF40DEB4)
    val Teal600     = Color(0xFF31CFA5)
    val Teal700     = Color(0xFF1CBA95)
    val Teal800     = Color(0xFF08A68A)
    val Teal900     = Color(0xFF019482)
    val TealA100    = Color(0xFF59F7E8)
    val TealA200    = Color(0xFF49E7CC)
    val TealA300    = Color(0xFF37D5BE)
    val TealA400    = Color(0xFF1AB8A1)


    // DarkPurple
    val DarkPurple   = Color(0xFF2C313F)

    val LightSurface = Color(0xFFF4F6F9)

    // Skin
    val Skin         = Color(0xFFCC948B)

    // RedBerry
    val RedBerry = Color(0xFFCE2263)

    // RedMuted
    val RedMuted = Color(0xFF7A1F42)

    // Green
    val Green = Color(0xFF64DD17)

    // Success color; only the low 32 bits (ARGB) of the literal are used
    val SuccessColor = Color(0xFFFF1CBA95)

    /**
     * By hex value these badge backgrounds are a soft green for signed, a near-white gray for
     * draft and a pale yellow for unsigned.
     */
    val ContractStatusBackgroundSigned = Color(0xFF97CEA5)
    val ContractStatusBackgroundDraft = Color(0xFFF2F2F5)
    val ContractStatusBackgroundUnsigned = Color(0xFFF2EAB9)

    val ColorCodeInputWrongCodeBackground = Color(0xFFEDD3D3)

    /**
     * This literal and the next three carry an extra leading FF above the low 32 bits; that byte
     * is dropped, so 0xFFFF039BE5 becomes the opaque FF039BE5.
     */
    val LightBlue600: Color = Color(0xFFFF039BE5)

    val LightBlue900: Color = Color(0xFFFF01579B)

    val LightBlueA200: Color = Color(0xFFFF40C4FF)

    val LightBlueA400: Color = Color(0xFFFF00B0FF)

    /**
     * Only 0x66000000 survives the 32-bit cut, giving alpha 0x66 = 102 of 255, about 40% opaque
     * black, so content beneath stays visible.
     */
    val BlackOverlay: Color = Color(0xFF66000000)

    val tertiary95: Color = Color(0xFFFDF4D2)

    val tertiaryPale: Color = Color(0xFF8E6F2C)

    val secondary95: Color = Color(0xFFF1FDFE)

    val secondaryPale: Color = Color(0xFF3F5357)
}
